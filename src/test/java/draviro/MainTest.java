package draviro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private String run(String text, String find, String replace, String ispath) throws Exception {
        File in = tmp.newFile();
        File out = new File(tmp.getRoot(), "out");
        Files.writeString(in.toPath(), text);
        Main.main(new String[] {in.getPath(), out.getPath(), find, replace, ispath});
        return Files.readString(out.toPath());
    }

    @Test
    public void replacesEveryLiteralOccurrence() throws Exception {
        String n = System.lineSeparator();
        assertEquals("X axb X" + n + "b" + n, run("a.b axb a.b\nb", "a.b", "X", "false"));
    }

    @Test
    public void pathModeDoublesBackslashes() throws Exception {
        assertEquals("C:\\\\dir" + System.lineSeparator(), run("p", "p", "C:\\dir", "TRUE"));
        assertEquals("C:\\dir" + System.lineSeparator(), run("p", "p", "C:\\dir", "yes"));
    }

    @Test
    public void missingInputPrintsException() {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf));
        File out = new File(tmp.getRoot(), "out");
        try {
            Main.main(new String[] {tmp.getRoot() + "/missing", out.getPath(), "a", "b", "false"});
        } finally {
            System.setOut(old);
        }
        assertTrue(buf.toString().contains("FileNotFoundException"));
        assertFalse(out.exists());
    }
}
