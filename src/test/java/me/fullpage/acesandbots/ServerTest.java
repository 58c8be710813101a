package me.fullpage.acesandbots;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Scanner;

import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * Starts the stand-in server with the plugin in a JVM of its own, on this test's classpath, in a
 * run folder that lasts the test, and feeds it console lines.
 */
public abstract class ServerTest {
    /**
     * Steve leads Red, claiming the chunk of block 8 8, and Alex leads Blue on 40 40; each holds
     * three sandbot items, and the first 100 ticks, before SandTask starts, have passed.
     */
    protected static final String[] FACTIONS = {"join Steve op", "join Alex op", "Steve /f create Red", "Steve /f claim 8 8",
            "Alex /f create Blue", "Alex /f claim 40 40", "Steve /sandbot give Steve 3", "Alex /sandbot give Alex 3", "tick 100"};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    protected static String[] with(String[] first, String... more) {
        // copyOf pads with nulls, which arraycopy then fills. The first array is left unchanged.
        String[] lines = java.util.Arrays.copyOf(first, first.length + more.length);
        System.arraycopy(more, 0, lines, first.length, more.length);
        return lines;
    }

    /**
     * Runs the lines on a fresh start and returns all that the server printed until it stopped.
     */
    protected String run(String... lines) throws Exception {
        // The child uses this JVM's java binary and classpath, so the plugin and its stubs load.
        // Relative plugins/ paths resolve in the temporary folder, and stderr joins the returned
        // output.
        Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "org.bukkit.craftbukkit.v1_8_R3.CraftServer")
                .directory(folder.getRoot()).redirectErrorStream(true).start();
        // Closing stdin after the last line ends the input, which lets the server stop.
        try (Writer in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8)) {
            in.write(String.join("\n", lines) + "\n");
        }
        try (Scanner out = new Scanner(process.getInputStream(), "UTF-8")) {
            // The \A delimiter takes the whole stream as one token. It is read before waitFor so a
            // full pipe cannot stall the child. Empty output makes next() throw.
            String output = out.useDelimiter("\\A").next();
            process.waitFor();
            return output;
        }
    }

    protected String read(String path) throws IOException {
        return new String(Files.readAllBytes(file(path).toPath()), StandardCharsets.UTF_8);
    }

    protected void write(String path, String text) throws IOException {
        file(path).getParentFile().mkdirs();
        Files.write(file(path).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    protected File file(String path) {
        return new File(folder.getRoot(), path);
    }

    /**
     * How many times the text stands in the output.
     */
    protected static int count(String output, String text) {
        // Limit -1 keeps trailing empty parts, so a match at the very end counts. Pattern.quote
        // keeps brackets literal: "a[x]b[x]" splits into 3 parts, giving 2.
        return output.split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }
}
