package app.device.protocol;

import app.employee.Employee;
import app.jaldador.AppState;
import app.sync.SyncRequest;
import app.sync.TemplateSync;

import app.config.AppConfig;

import app.network.ServerRequest;


/**
 * Request to upload the user info of an {@link Employee} (pin, name, password and privilege)
 * to the server.
 *
 * <p>This is part of the {@link app.sync.TemplateSync} pipeline.</p>
 */
public final class UserInfoRequest extends ServerRequest
{
    /**
     * Create a new UserInfoRequest to upload employee data to the server.
     *
     * @param listener the callback to receive the server response.
     * @param employee the employee to upload.
     */
    public UserInfoRequest(TemplateSync.RequestListenerAdapter listener, Employee employee)
    {
        this.isGetRequest = false;
        // OPERLOG in both cases; only the letter case of the path differs.
        String relativePath = "/iClock/CData?SN=" + ServerRequest.getSerialNumber() + "&table=OPERLOG";

        if(AppConfig.protocolVersion == 3 && AppConfig.usesLowerCaseProtocol) {
            relativePath = "/iclock/cdata?SN=" + ServerRequest.getSerialNumber() + "&table=OPERLOG";
        }


        // Pri is 0 unless the employee has role 5 (admin), which gives 14. An exception during
        // the check is logged and leaves 0.
        int priority = 0;
        try
        {
            boolean isAdmin = employee.hasRole(5);
            if (isAdmin)
                priority = 14;
        } catch (Exception e)
        {
            AppState.logError("BServerRequest.formatUserInfo", e);
        }

        StringBuilder sb = new StringBuilder();
        // Protocol 3 with lower-case sends the longer field set in this order: PIN, Name, Pri,
        // Passwd, Card, Grp, TZ, Verify, ViceCard, StartDatetime, EndDatetime.
        if(AppConfig.protocolVersion == 3 && AppConfig.usesLowerCaseProtocol) {
            // Fields are tab-separated and the line ends with a newline. Name carries firstName
            // only, Passwd is filled from phone, and Card and ViceCard are sent empty.
            sb.append("USER PIN=")
                    .append(employee.id)
                    .append("\t")
                    .append("Name=")
                    .append(employee.firstName)
                    .append("\t")
                    .append("Pri=")
                    .append(priority)
                    .append("\t")
                    .append("Passwd=")
                    .append(employee.password)
                    .append("\t")
                    .append("Card=")
                    .append("\t")
                    .append("Grp=")
                    .append("1")
                    .append("\t")
                    .append("TZ=")
                    .append("0000000100000000")
                    .append("\t")
                    .append("Verify=")
                    .append("-1")
                    .append("\t")
                    .append("ViceCard=")
                    .append("\t")
                    .append("StartDatetime=")
                    .append("0")
                    .append("\t")
                    .append("EndDatetime=")
                    .append("0")
                    .append("\n");
        } else {
            // The short form, in the order PIN, Card=0, Name, Passwd, Pri.
            sb.append("USER PIN=")
                    .append(employee.id)
                    .append("\t")
                    .append("Card=0")
                    .append("\t")
                    .append("Name=")
                    .append(employee.firstName)
                    .append("\t")
                    .append("Passwd=")
                    .append(employee.password)
                    .append("\t")
                    .append("Pri=")
                    .append(priority)
                    .append("\n");
        }

        String body = sb.toString();

        this.request = new SyncRequest(listener, relativePath, body, this);

    }
}
