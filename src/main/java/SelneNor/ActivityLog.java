package SelneNor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The log file of a connection (Logfile): lines up to the Verbosity level, of the modules named in
 * LogModules (all when it is empty), each with its time, level and module.
 */
public class ActivityLog {

    private final String path;
    private final int verbosity;
    private final String[] modules;

    /**
     * @param path the log file, created when missing and appended to
     * @param verbosity the highest level written (1 to 5)
     * @param logModules the modules written, separated by ';' or ','; empty means all
     */
    public ActivityLog(String path, int verbosity, String logModules) {
        this.path = path;
        this.verbosity = verbosity;
        this.modules = logModules == null || logModules.trim().isEmpty() ? new String[0] : logModules.split("[;,]");
        LogManager.setVerbosity(path, verbosity);
    }

    /**
     * Whether a line of that level and module is written.
     */
    private boolean isEnabled(int level, String module) {
        if (level > verbosity) {
            return false;
        }
        if (modules.length == 0 || module == null || module.isEmpty()) {
            return true;
        }
        for (String m : modules) {
            if (m.trim().equalsIgnoreCase(module)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Writes one line: pattern with {0}, {1} ... replaced by args (MessageFormat), if level and
     * module are enabled. Failures to write are ignored, so logging never stops the driver.
     */
    public void write(int level, String module, String pattern, String[] args) {
        if (!isEnabled(level, module)) {
            return;
        }
        String text = args == null || args.length == 0 ? pattern : MessageFormat.format(pattern.replace("'", "''"), (Object[]) args);
        String line = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(new Date()) + "\t" + level
                + "\t" + (module == null || module.isEmpty() ? "-" : module) + "\t" + text + System.lineSeparator();
        synchronized (ActivityLog.class) {
            File f = new File(path);
            if (f.getParentFile() != null) {
                f.getParentFile().mkdirs();
            }
            try (Writer w = new OutputStreamWriter(new FileOutputStream(f, true), StandardCharsets.UTF_8)) {
                w.write(line);
            } catch (IOException e) {
                // logging must not fail the operation
            }
        }
    }
}
