import java.io.IOException;
import java.io.InputStream;

/**
 * The game's texts, one entry a line of a UTF-8 resource.
 */
public final class TextTable
{
    private String texts[] = null;

    /**
     * Reads the whole stream into a fresh table of size entries, so entries past the last line
     * stay null. expectedBytes only sizes the first buffer, and name is not read.
     */
    public final void load(String name, InputStream instream, int expectedBytes, int size) throws IOException
    {
        byte data[] = new byte[expectedBytes];
        int length = 0;
        for(int read; (read = instream.read(data, length, data.length - length)) != -1;)
        {
            length += read;
            // Growing as soon as the buffer fills means the next read is never asked for zero
            // bytes, which would return 0 instead of -1.
            if(length == data.length)
            {
                byte bigger[] = new byte[data.length * 2];
                System.arraycopy(data, 0, bigger, 0, length);
                data = bigger;
            }
        }
        // Decoding once, after all reads, keeps a character that was split across two reads whole.
        String text = new String(data, 0, length, "UTF-8");
        texts = new String[size];
        int start = 0;
        // A trailing newline adds no empty entry, because start then equals the text length.
        for(int entry = 0; entry < size && start < text.length(); entry++)
        {
            int end = text.indexOf('\n', start);
            if(end == -1)
                end = text.length();
            texts[entry] = text.substring(start, end);
            start = end + 1;
        }
    }

    public final String getText(int index)
    {
        return texts[index];
    }
}
