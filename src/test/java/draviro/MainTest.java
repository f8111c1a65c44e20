/*
 * Tests for Main.main, which takes an input path, an output path, a search string, a replacement
 * and a path-mode flag. Each test writes the input to a temporary folder, runs the program, and
 * checks the output file against the expected text.
 */
package draviro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the text to a new temporary file and runs Main in-process. Each call writes to the
     * same "out" file under the folder root.
     */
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
        // "axb" survives, so the pattern is matched literally, not as a regex. Every line, the
        // last included, ends with the platform separator.
        assertEquals("X axb X" + n + "b" + n, run("a.b axb a.b\nb", "a.b", "X", "false"));
    }

    @Test
    public void pathModeDoublesBackslashes() throws Exception {
        assertEquals("C:\\\\dir" + System.lineSeparator(), run("p", "p", "C:\\dir", "TRUE"));
        // Only the spelling "TRUE" turns on backslash doubling, so "yes" leaves "C:\dir"
        // unchanged.
        assertEquals("C:\\dir" + System.lineSeparator(), run("p", "p", "C:\\dir", "yes"));
    }

    @Test
    public void missingInputPrintsExceptionAndFails() throws Exception {
        File out = new File(tmp.getRoot(), "out");
        // Runs Main in a child JVM on the same classpath, so its standard output and exit code can
        // be checked.
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "draviro.Main",
                tmp.getRoot() + "/missing", out.getPath(), "a", "b", "false").start();
        assertTrue(new String(p.getInputStream().readAllBytes()).contains("FileNotFoundException"));
        assertEquals(1, p.waitFor());
        // A failed read must leave no output file behind.
        assertFalse(out.exists());
    }
}
