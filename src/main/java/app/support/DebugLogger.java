/*
 * Builds log lines from a timestamp, a priority letter, a tag taken from the caller and the
 * message text, and appends them to a file. When a key is set, the message text is first encoded
 * with the XOR cipher. log drives the flow: buildLogTag walks the stack to name the caller, and
 * formatArgs turns the arguments into text, pretty-printing JSON or XML when the level asks for
 * it. The file path is read from the session store on each call. fileWriter and preferences are
 * set from outside, so both must be in place before log runs.
 */
package app.support;

import android.os.Build;

import java.io.StringReader;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Formatter;
import java.util.Locale;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.storage.FileStore;
import app.storage.StorageLocations;

public class DebugLogger {
    FileStore fileWriter;
    StorageLocations preferences;

    /**
     * When set, message text is XOR-encoded and Base64-encoded before writing; the date and tag
     * stay readable.
     */
    private String encryptionKey = null;

    private class LogTag {
        String tag;
        String suffix;

        LogTag(String tagValue0, String[] thisLOG_TAG, String messageSuffixValue1) {
            this.tag = tagValue0;
            this.suffix = messageSuffixValue1;
        }

    }

    /**
     * Only text starting with { or [ is parsed and reindented by four spaces; invalid JSON is
     * returned unchanged.
     */
    private String formatJson(String input) {
        String message = input;
        try {
            if (message.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(message);
                message = jsonObject.toString(4);
            } else if (message.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(message);
                message = jsonArray.toString(4);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
    }

    private String formatXml(String message) {
        try {
            Source xmlInput = new StreamSource(new StringReader(message));
            StreamResult xmlOutput = new StreamResult(new StringWriter());
            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
            transformer.transform(xmlInput, xmlOutput);
            // Adds a line break after the first '>' of the output; any failure returns the input
            // unchanged.
            message = xmlOutput.getWriter().toString().replaceFirst(">", ">" + LINE_SEPARATOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return message;
    }

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private String tagPrefix = "";

    private boolean autoClassName = true;

    // Number of stack frames collected for each log entry
    private int stackDepth = 1;
    /**
     * Indexed by the low four bits of the level: values 2 to 7 map to V, D, I, W, E and A, while 8
     * to 15 fall outside the array.
     */
    private final char[] levelChars = { ' ', ' ', 'V', 'D', 'I', 'W', 'E', 'A' };

    private LogTag buildLogTag(String classTag) {
        if (!autoClassName) {
            return new LogTag(tagPrefix, null, ": ");
        }
        final StackTraceElement[] fullTrace = new Throwable().getStackTrace();
        // Frame 0 is buildLogTag, 1 is log and 2 is log's caller, so frame 3 names the method that
        // called log's caller.
        final StackTraceElement caller = fullTrace[3];
        String callerFileName = caller.getFileName();
        String callerClazzName;
        if (callerFileName == null) {
            // Synthetic methods don't give the caller's source file name, so just use the class.
            callerClazzName = caller.getClassName();
            String[] classParts = callerClazzName.split("\\.");
            if (classParts.length > 0) {
                callerClazzName = classParts[classParts.length - 1];
            }
            int lastDollarSign = callerClazzName.indexOf('$');
            if (lastDollarSign != -1) {
                // Cuts at the first '$', so a.b.Outer$Inner becomes Outer, with file name
                // Outer.java.
                callerClazzName = callerClazzName.substring(0, lastDollarSign);
            }
            callerFileName = callerClazzName + ".java";
        } else {
            int lastDot = callerFileName.indexOf('.');
            // Keeps the file name up to its first dot, so Foo.java gives Foo.
            callerClazzName = (lastDot == -1) ? callerFileName : callerFileName.substring(0, lastDot);
        }
        String tag = callerClazzName;
        // A non-empty classTag replaces the tag taken from the caller; classTag must not be null,
        // since isEmpty is called on it.
        if (!autoClassName || !classTag.isEmpty()) {
            tag = classTag;
        }
        String processAndThreadName = Thread.currentThread().getName();
        Formatter formatter = new Formatter();
        String callerMethod = caller.getMethodName();
        String callerLocation = formatter.format("%s(%s:%d)", callerMethod, callerFileName, caller.getLineNumber()).toString();
        String callerClazz = " [" + callerLocation + "]: ";
        String[] stackTraceItems;
        if (this.stackDepth <= 1) {
            stackTraceItems = new String[] { callerLocation };
        } else {
            // Limits the frame count to the frames at and above frame 3, so a shallow stack can't
            // run past fullTrace.
            int stackSize = Math.min(this.stackDepth, fullTrace.length - 3);
            stackTraceItems = new String[stackSize];
            stackTraceItems[0] = callerLocation;
            formatter = new Formatter();
            // Padding the width of the thread name plus two lines the extra frames up beneath the
            // first.
            String blank = formatter.format("%" + (processAndThreadName.length() + 2) + "s", "").toString();
            StackTraceElement[] allTraceItems = fullTrace;
            for (int i = 1; i < stackSize; i++) {
                StackTraceElement traceElement = allTraceItems[i + 3];
                callerMethod = traceElement.getMethodName();
                callerFileName = traceElement.getFileName();
                formatter = new Formatter();
                stackTraceItems[i] = formatter.format("%s%s(%s:%d)", blank, callerMethod, callerFileName, traceElement.getLineNumber()).toString();
            }
        }
        return new LogTag(tag, stackTraceItems, callerClazz);
    }

    /**
     * Receives only the high bits of the level: 32 pretty-prints a single argument as JSON, 48 as
     * XML. A null args array gives "null". Several arguments become lines like "args[0] = x", and
     * an empty array gives an empty string.
     */
    private String formatArgs(int level, Object... args) {
        String message = "null";
        if (args != null) {
            if (args.length == 1) {
                message = args[0] == null ? "null" : args[0].toString();
                if (level == 32) {
                    message = formatJson(message);
                } else if (level == 48) {
                    message = formatXml(message);
                }
            } else {
                StringBuilder builder = new StringBuilder();
                int i = 0;
                for (Object arg : args) {
                    builder.append("args");
                    builder.append("[").append(i).append("]");
                    builder.append(" = ");
                    builder.append(arg == null ? "null" : arg.toString());
                    builder.append(LINE_SEPARATOR);
                    i++;
                }
                message = builder.toString();
            }
        }
        return message;
    }

    public String getLogHead() {
        StringBuilder builder = new StringBuilder()
                .append("\n************* Log Head ****************")
                .append("\nDevice Manufacturer: " + Build.MANUFACTURER)
                .append("\nDevice Model       : " + Build.MODEL)
                .append("\nAndroid Version    : " + Build.VERSION.RELEASE)
                .append("\nAndroid SDK        : " + Build.VERSION.SDK_INT)
                .append("\n************* Log Head ****************\n\n");

        // Encoded the same way as log messages when a key is set.
        String cipherText = encryptionKey != null ? AesGcmCipher.xorCipher(builder.toString(), encryptionKey) : builder.toString();

        return "  " +
                cipherText +
                LINE_SEPARATOR;
    }

    public void log(int level, String tagValue, Object...args) {

        LogTag logTag = buildLogTag(tagValue);
        Date date = new Date();
        String sDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", new Locale("tr","TR")).format(date);
        // Example: level 0x23 picks 'D' from the low bits and passes 0x20 (32), so a lone argument
        // is pretty-printed as JSON.
        String message = logTag.suffix + formatArgs((level & 0xF0), args);
        String cipherText;
        if (encryptionKey != null)
            cipherText = AesGcmCipher.xorCipher(message, encryptionKey);
        else
            cipherText = message;

        // the low four bits carry the priority, the high bits the message format
        String log = sDate + levelChars[level & 0x0F] + "/" + logTag.tag +"  " +
                cipherText +
                LINE_SEPARATOR;

        // With no path stored, the entry is built and then dropped.
        String fullPath = preferences.getSessionStore().getString("freamwork_log_full_path", "");
        if (!fullPath.isEmpty())
            fileWriter.writeText(log, fullPath);
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }
}
