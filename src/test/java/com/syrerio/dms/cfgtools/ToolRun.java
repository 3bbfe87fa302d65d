package com.syrerio.dms.cfgtools;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Runs the configuration tools in this JVM (output captured) or, for those that exit, in a child JVM. */
public final class ToolRun {

    /** Runs the work in this JVM and returns what it printed on standard output and error. */
    static String captured(Runnable work) {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        PrintStream capture = new PrintStream(buf, true);
        System.setOut(capture);
        System.setErr(capture);
        try {
            work.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return buf.toString();
    }

    /** Output of a child JVM run in dir with extraClassPath before the test class path; the exit code is appended as "rc=N". */
    public static String java(File dir, String extraClassPath, String... args) throws Exception {
        List<String> cmd = new ArrayList<String>();
        cmd.add(new File(System.getProperty("java.home"), "bin" + File.separator + "java").getPath());
        cmd.add("-cp");
        String cp = System.getProperty("java.class.path");
        cmd.add(extraClassPath == null ? cp : extraClassPath + File.pathSeparator + cp);
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).start();
        String out = read(p.getInputStream());
        if (!p.waitFor(120, TimeUnit.SECONDS))
            p.destroyForcibly();
        return out + "\nrc=" + p.exitValue();
    }

    static String read(InputStream in) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; )
            buf.write(b, 0, n);
        in.close();
        return buf.toString("UTF-8");
    }

    /** Path of a file shipped with the main code. */
    static String shipped(String resource) throws Exception {
        URL url = ToolRun.class.getResource(resource);
        if (url == null)
            throw new IllegalStateException("not on the class path: " + resource);
        return new File(url.toURI()).getPath();
    }

    private ToolRun() {
    }
}
