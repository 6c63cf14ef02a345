package SelneNor;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

/**
 * coreCreateSchema (CreateSchema): writes a schema file of the table that TableName names: for a
 * table that a script defines, that script as it runs; for a worksheet, its columns and a block
 * per method that calls the operation the inputs getop, postop, mergeop and deleteop name, with
 * the input Table set to the table. The file goes to FileName, else to the
 * output stream put as FileStream, else it is returned in FileData (Base64).
 */
public class CreateSchemaOperation implements ItemKey {

    private static final String[][] METHODS = { { "GET", "getop" }, { "POST", "postop" }, { "MERGE", "mergeop" }, { "DELETE", "deleteop" } };

    public void execute(NodeCursor cursor) throws RegistryException {
        ScriptRunner runner = (ScriptRunner) cursor.getObject("runner");
        String table = cursor.getText("TableName");
        if (table == null || table.length() == 0) throw new RegistryException(getName(), "The TableName input is required.");
        List<ScriptInfo.Column> columns = runner.getColumns(table);
        if (columns.isEmpty()) throw new RegistryException(getName(), "The table " + table + " does not exist or has no columns.");
        ScriptInfo info = runner.describe(table);
        byte[] data = (info != null && !info.procedure ? runner.getText(table) : schema(cursor, table, info == null ? null : info.description, columns)).getBytes(StandardCharsets.UTF_8);

        String fileName = cursor.getText("FileName");
        Object stream = cursor.getObject("FileStream");
        try {
            if (fileName != null && fileName.length() > 0) {
                File f = new File(fileName);
                if (f.getParentFile() != null) f.getParentFile().mkdirs();
                Files.write(f.toPath(), data);
            } else if (stream instanceof OutputStream) {
                ((OutputStream) stream).write(data);
                ((OutputStream) stream).flush();
            } else {
                cursor.setText("FileData", Base64.getEncoder().encodeToString(data));
            }
        } catch (IOException e) {
            throw new RegistryException(getName(), "Cannot write the schema of " + table + ": " + e.getMessage(), e);
        }
        cursor.setText("Result", "Success");
        cursor.clear();
    }

    /** The text of the schema file. */
    private static String schema(NodeCursor cursor, String table, String description, List<ScriptInfo.Column> columns) throws RegistryException {
        String nl = System.lineSeparator();
        StringBuilder sb = new StringBuilder();
        sb.append("<rsb:script xmlns:rsb=\"http://www.rssbus.com/ns/rsbscript/2\">").append(nl);
        sb.append("  <rsb:info title=\"").append(escape(table)).append('"');
        if (description != null) sb.append(" description=\"").append(escape(description)).append('"');
        sb.append('>').append(nl);
        for (ScriptInfo.Column c : columns) {
            sb.append("    <attr name=\"").append(escape(c.name)).append("\" xs:type=\"").append(escape(c.type)).append('"');
            if (c.key) sb.append(" key=\"true\"");
            if (c.readOnly) sb.append(" readonly=\"true\"");
            if (c.required) sb.append(" required=\"true\"");
            for (String n : c.other.getNames()) {
                sb.append(" other:").append(n).append("=\"").append(escape(c.other.getValue(n))).append('"');
            }
            if (c.description != null) sb.append(" desc=\"").append(escape(c.description)).append('"');
            sb.append(" />").append(nl);
        }
        sb.append("  </rsb:info>").append(nl);
        sb.append("  <rsb:set attr=\"Table\" value=\"").append(escape(table)).append("\" />").append(nl);
        for (String[] m : METHODS) {
            String op = cursor.getText(m[1]);
            if (op == null || op.length() == 0) continue;
            sb.append("  <rsb:script method=\"").append(m[0]).append("\">").append(nl);
            if (m[0].equals("GET")) {
                sb.append("    <rsb:push op=\"").append(escape(op)).append("\" />").append(nl);
            } else {
                sb.append("    <rsb:call op=\"").append(escape(op)).append("\" output=\"out\">").append(nl);
                sb.append("      <rsb:push item=\"out\" />").append(nl);
                sb.append("    </rsb:call>").append(nl);
            }
            sb.append("  </rsb:script>").append(nl);
        }
        sb.append("</rsb:script>").append(nl);
        return sb.toString();
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    @Override
    public String getName() {
        return "coreCreateSchema";
    }
}
