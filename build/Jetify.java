// Rewrites, in place, each support-library AAR of a folder to AndroidX names with Jetifier,
// as Android's Gradle plugin does with enableJetifier. AndroidX AARs are left as they are.
// Run: java -cp <jetifier-processor and its deps> build/Jetify.java <folder of .aar files>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Picks the folder's .aar files not named androidx.*, and for each whose classes refer to the
 * support library runs Jetifier into a sibling .jetified file, then moves that over the original.
 * The move runs only after transform2 has returned, so the original stays as it was if Jetifier
 * throws.
 */
public class Jetify {
    public static void main(String[] args) throws Exception {
        File[] aars = new File(args[0]).listFiles((dir, name) -> name.endsWith(".aar") && !name.startsWith("androidx."));
        // listFiles gives null when the path is not a readable folder.
        if (aars == null) return;
        for (File aar : aars) {
            if (!usesSupportLibrary(aar)) continue;
            File out = new File(aar.getPath() + ".jetified");
            Processor processor = Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                    false, false, true, false, false, null);
            processor.transform2(Collections.singleton(new FileMapping(aar, out)), true, false);
            Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
            System.out.println("jetified " + aar.getName());
        }
    }

    /**
     * False for an AAR without classes.jar; otherwise scans each class inside that jar for the
     * text android/support/.
     */
    static boolean usesSupportLibrary(File aar) throws Exception {
        try (ZipFile zip = new ZipFile(aar)) {
            ZipEntry classes = zip.getEntry("classes.jar");
            if (classes == null) return false;
            try (ZipInputStream jar = new ZipInputStream(zip.getInputStream(classes))) {
                for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
                    // read drains only the current entry, after which getNextEntry moves on to the
                    // next.
                    if (e.getName().endsWith(".class") && read(jar).contains("android/support/")) return true;
                }
            }
        }
        return false;
    }

    static String read(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        in.transferTo(bytes);
        // ISO-8859-1 maps each byte to one char, so any class bytes decode and ASCII names are
        // found as they are.
        return bytes.toString(StandardCharsets.ISO_8859_1);
    }
}
