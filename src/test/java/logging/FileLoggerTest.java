package logging;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Log;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The support log files: lines go to the first file, then the second, then the older one starts over. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // WeatherApplication is not in the build yet
public class FileLoggerTest {

    @Test
    public void fillsTwoFilesInTurnAndClearsTheOlderWhenBothAreFull() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logs");
        FileLogger logger = new FileLogger(10, dir.getPath(), "support", (priority, tag, message, t) -> tag + ":" + message);

        log(logger, "first-line");
        log(logger, "second-line");
        assertEquals("T:first-line\n", read(dir, "support_0.log"));
        assertEquals("T:second-line\n", read(dir, "support_1.log"));

        log(logger, "third-line"); // both full: the older file (_0) is cleared, then takes the line
        log(logger, "fourth"); // now _1 is the older one
        assertEquals("\nT:third-line\n", read(dir, "support_0.log"));
        assertEquals("\nT:fourth\n", read(dir, "support_1.log"));
    }

    private static void log(FileLogger logger, String message) throws Exception {
        logger.performLog(Log.INFO, "T", message, null);
        FileLogger.writerExecutor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        Thread.sleep(20); // distinct modification times
    }

    private static String read(File dir, String name) throws Exception {
        return new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
    }
}
