package com.ibm.osg.service.deviceagent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the bundle builders and finds the bundle jars the build made. */
final class AgentTools {

    static final File CLASSES;
    static {
        try {
            CLASSES = new File(ECUAppBundle.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
    /** The jar folder the build fills (target/bundles). */
    static final File BUNDLES = new File(CLASSES.getParentFile(), "bundles");

    private AgentTools() {
    }

    /** Runs a builder in its own JVM with dir as current folder (it works there and exits), and returns its output. */
    static String run(File dir, Class<?> main, String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList(
                System.getProperty("java.home") + "/bin/java", "-cp", CLASSES.getPath(), main.getName()));
        command.addAll(Arrays.asList(args));
        File out = new File(dir, main.getSimpleName() + ".out");
        Process process = new ProcessBuilder(command).directory(dir).redirectErrorStream(true).redirectOutput(out).start();
        process.waitFor();
        return new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
    }

    static File write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Builds the ECU bundle Brakes+1_2_3.jar in dir around the download file ecu.bin. */
    static String buildEcuBundle(File dir) throws Exception {
        File download = write(new File(dir, "ecu.bin"), "firmware 7");
        return run(dir, ECUAppBundle.class, "x", dir.getPath(), BUNDLES.getPath(), "-name=Brakes",
                "-hwtype=ABS", "-hwversion=2.1", "-download=" + download.getPath(), "-version=1.2.3");
    }

    /**
     * Builds Demo+1_0_0.jar in dir from the folder dir/app, whose scripts, once unpacked to
     * dir/device/, write what they did into dir/marks/.
     */
    static String buildNativeApp(File dir) throws Exception {
        File marks = new File(dir, "marks");
        marks.mkdirs();
        for (String step : new String[] {"install", "start", "uninstall"}) {
            write(new File(dir, "app/" + step + ".sh"), "#!/bin/sh\necho " + step + "ed > " + marks + "/" + step + "\necho " + step + "ed\n");
        }
        String device = new File(dir, "device").getPath() + "/";
        return run(dir, NativeAppBundle.class, "no", dir.getPath(), BUNDLES.getPath(), "-name=Demo",
                "-input=" + new File(dir, "app"), "-output=" + device, "-install=" + device + "install.sh",
                "-start=" + device + "start.sh", "-uninstall=" + device + "uninstall.sh");
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
        }
    }
}
