package app.crashlog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.stream.Stream;

import app.jaldador.AppState;

/**
 * The type File utils.
 */
public final class FileUtils {

    /**
     * Delete file.
     *
     * @param fileName the file name
     *
     * @throws IOException the io exception
     */
    public static void deleteFile(String fileName) throws IOException {
        // Names are resolved against AppState.crashLogPath. Files.delete throws if the file does
        // not exist.
        File file = new File(AppState.crashLogPath, fileName);
        Path path = file.getAbsoluteFile().toPath();
        Files.delete(path);
    }

    /**
     * List log files array list.
     *
     * @return the array list
     *
     * @throws IOException the io exception
     */
    public static ArrayList listLogFiles() throws IOException {
        ArrayList<String> reports = new ArrayList();
        // Returns entry names only, in no guaranteed order, including any subfolders.
        try (Stream<Path> files = Files.list(new File(AppState.crashLogPath).toPath())) {
            files.forEach(new PathNameCollector(reports));
        }
        return reports;
    }

    /**
     * Read memory info in megabytes.
     *
     * @return the memory info
     */
    public static MemoryInfo readMemoryInfo() {
        MemoryInfo result = new MemoryInfo();
        Runtime runtime = Runtime.getRuntime();
        long max = runtime.maxMemory();

        // 1048576 is 1024 × 1024, so values are MiB. For example, 268,435,456 bytes gives 256.0.
        result.maxMemory = (float) (max/1048576.0D);

        long total = runtime.totalMemory();
        result.totalMemory = (float) (total/1048576.0D);

        long free = runtime.freeMemory();
        result.freeMemory =      (float) (free / 1048576.0D);

        return result;
    }

    /**
     * Read crash file string.
     *
     * @param fileName the file name
     *
     * @return the string
     *
     * @throws IOException the io exception
     */
    public static String readFile(String fileName) throws IOException {
        File file = new File(AppState.crashLogPath, fileName);
        Reader fr = new FileReader(file.getPath());
        BufferedReader br = new BufferedReader(fr);
        // Every line, including the last, is rejoined with "\r\n", so the file's original line
        // endings are not kept.
        String result = "";
        String aDataRow;
        while ((aDataRow = br.readLine()) != null) {
            result += aDataRow + "\r\n";
        }
        br.close();
        fr.close();
        return result;
    }

    /**
     * The type Memory info.
     */
    public static final class MemoryInfo {
        /**
         * The Max memory.
         */
        public float maxMemory;
        /**
         * the total memory.
         */
        public float totalMemory;
        /**
         * The Free memory.
         */
        public float freeMemory;
    }
}
