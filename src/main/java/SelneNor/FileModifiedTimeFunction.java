/*
 * SQL function FILEMODIFIEDTIME that returns the last-modified time of a local file as a
 * timestamp. The argument is converted to a local path first. An empty argument, a path that fails
 * File construction, and a path that is not an existing regular file all raise the same
 * invalid-URI error.
 */
package SelneNor;

import java.io.File;

public class FileModifiedTimeFunction extends SqlFunction
{
    public FileModifiedTimeFunction()
    {
        super("FILEMODIFIEDTIME", 93, 1, 1);
    }

    @Override
    public Object evaluate(EvaluationContext context, Object[] params)
        throws Exception
    {
        checkArguments(params);

        String uri = converter.toText(params[0], (String) null);
        if (OsUtils.isNullOrEmpty(uri))
            throw ErrorFactory.create("Function", "The URI is invalid '{0}'.", new Object[] { "" });

        uri = OsUtils.toLocalPath(uri);

        File file;
        try
        {
            file = new File(uri);
        }
        catch (Exception e)
        {
            throw ErrorFactory.create("Function", "The URI is invalid '{0}'.", new Object[] { uri });
        }

        if (file == null || !file.exists() || !file.isFile())
            throw ErrorFactory.create("Function", "The URI is invalid '{0}'.", new Object[] { uri });

        long date = file.lastModified();
        return DateTimeValue.fromMillis(date, false).toTimestamp();
    }
}
