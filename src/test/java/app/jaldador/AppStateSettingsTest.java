package app.jaldador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AppStateSettingsTest {

    private final float distance = AppConfig.matchMaxDistanceToMatch;
    private final String ip = AppConfig.syncIp;
    private final int port = AppConfig.syncPort;
    private final boolean useIp = AppConfig.syncUseIp;
    private final float alignMinX = AppConfig.alignMinX;
    private final boolean statistics = AppConfig.developingDrawOverlayStatistics;
    private final boolean drawStatistics = AppConfig.drawStatistics;

    @Before
    public void context() {
        AppState.appContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void restore() {
        AppConfig.matchMaxDistanceToMatch = distance;
        AppConfig.syncIp = ip;
        AppConfig.syncPort = port;
        AppConfig.syncUseIp = useIp;
        AppConfig.alignMinX = alignMinX;
        AppConfig.developingDrawOverlayStatistics = statistics;
        AppConfig.drawStatistics = drawStatistics;
    }

    @Test
    public void savedSettingsAreReadBackAndNothingSavedChangesNothing() {
        AppConfig.syncIp = "10.1.2.3";
        AppState.readSettings();
        assertEquals("10.1.2.3", AppConfig.syncIp);

        AppConfig.matchMaxDistanceToMatch = 0.8f;
        AppConfig.syncPort = 8081;
        AppConfig.syncUseIp = true;
        AppConfig.alignMinX = -12.7f;
        AppConfig.developingDrawOverlayStatistics = true;
        AppState.saveSettings();

        AppConfig.matchMaxDistanceToMatch = 0.1f;
        AppConfig.syncIp = "";
        AppConfig.syncPort = 1;
        AppConfig.syncUseIp = false;
        AppConfig.alignMinX = 0;
        AppConfig.developingDrawOverlayStatistics = false;
        AppConfig.drawStatistics = false;
        AppState.readSettings();

        assertEquals(0.8f, AppConfig.matchMaxDistanceToMatch, 0f);
        assertEquals("10.1.2.3", AppConfig.syncIp);
        assertEquals(8081, AppConfig.syncPort);
        assertTrue(AppConfig.syncUseIp);
        assertEquals(-12f, AppConfig.alignMinX, 0f);
        assertTrue(AppConfig.drawStatistics);
    }
}
