/*
 * Reads a text file of key-value pairs into a map once, when the shared instance is first created,
 * and answers lookups from that map. Each non-empty line is split on " = " and every double quote
 * is stripped from the value. For example, the line title = "Farm" stores key title with value
 * Farm.
 */
package app.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.files.FileHandle;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public class LocalizedStrings
{
    public static LocalizedStrings instance;

    public HashMap<String, String> strings;

    public LocalizedStrings()
    {
        strings = new HashMap<String, String>();

        try
        {
            // The cast only works when Gdx.files is the Android backend's implementation; on any
            // other backend it throws ClassCastException.
            FileHandle file = ((AndroidFiles) Gdx.files).internal("data/vn");

            BufferedReader in = new BufferedReader(new InputStreamReader(file.read()));

            // Each non-empty line has the form: key = "value"
            String inputLine;
            while ((inputLine = in.readLine()) != null)
            {
                if (inputLine.equals(""))
                {
                    continue;
                }
                // A non-empty line without " = " throws ArrayIndexOutOfBoundsException at index 1,
                // which the IOException catch does not handle. Only the second piece is kept, so a
                // line such as a = "x = y" gives the value x. A repeated key replaces the earlier
                // value.
                String[] stringParts = inputLine.split(" = ");
                String key = stringParts[0];
                String value = stringParts[1].replace("\"", "");

                strings.put(key, value);
            }
            in.close();
        }
        catch (IOException e)
        {
            // If reading fails partway, the map keeps the lines already read.
            e.printStackTrace();
        }
    }

    public static LocalizedStrings getInstance()
    {
        if (instance == null)
        {
            instance = new LocalizedStrings();
        }
        return instance;
    }

    public String getString(String key)
    {
        // Returns null for a key the file did not contain.
        String value = strings.get(key);

        return value;
    }
}
