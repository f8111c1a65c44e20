/*
 * Copies a text file line by line, replacing every literal occurrence of a search string, with an
 * option to double backslashes in the replacement.
 */
package draviro;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;

/**
 * File replacement tool
 */
public class Main {

    public static void main(String[] args) {
        try {
            // With fewer than five arguments it prints usage and exits with status 0, writing
            // nothing.
            if (args.length < 5) {
                System.out.println("Usage: draviro input_file output_file find replace is_replace_a_path");
                Runtime.getRuntime().exit(0);
            }
            String ifn = args[0];
            String ofn = args[1];
            String find = args[2];
            String replace = args[3];
            // Only "true", in any letter case, enables path mode; any other value disables it.
            boolean ispath = Boolean.parseBoolean(args[4]); //Backslaches need special treatment
            if (ispath)
            {
                // Each backslash becomes two, so C:\a becomes C:\\a, and String.replace inserts
                // both literally.
                replace = replace.replaceAll("\\\\", "\\\\\\\\");
            }
            CharSequence fnd = find.subSequence(0, find.length());
            CharSequence rpl = replace.subSequence(0, replace.length());

            try (BufferedReader br = new BufferedReader(new FileReader(ifn));
                    BufferedWriter bw = new BufferedWriter(new FileWriter(ofn))) {
                String line = br.readLine();
                String parsed = "";
                while (line != null) {
                    parsed = line.replace(fnd, rpl);
                    bw.write(parsed);
                    // Lines end with the platform separator whatever the input used, and the last
                    // line always gets one.
                    bw.newLine();
                    line = br.readLine();
                }
            }
        } catch (Exception e) {
            // Any failure, such as an unreadable input file, prints the exception and exits with
            // status 1.
            System.out.println(e.toString());
            Runtime.getRuntime().exit(1);
        }
    }

}
