// Writes an R class for each library AAR, in that AAR's own package, holding only the symbols of
// that AAR's R.txt with the values aapt gave the app (0 or {} where aapt made none).
// Run: java build/GenR.java <app R.txt> <folder of unpacked AARs> <output source folder>
import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the app's R.txt into a map keyed by type and name, then walks each unpacked AAR folder
 * that has both an R.txt and a manifest with a package attribute, collecting that AAR's symbols
 * under its package and type. All three levels are TreeMaps, so packages, nested classes and
 * fields come out sorted. Each package is then written as one R.java with a static nested class
 * per type.
 */
public class GenR {
    public static void main(String[] args) throws Exception {
        Map<String, String> values = new LinkedHashMap<>();
        for (String line : Files.readAllLines(new File(args[0]).toPath())) {
            // The limit of 4 keeps an array value such as "{ 0x1, 0x2 }" whole in p[3], while
            // lines with fewer than four parts are skipped.
            String[] p = line.split(" ", 4);
            if (p.length == 4) values.put(p[1] + " " + p[2], p[3]);
        }
        Pattern pkg = Pattern.compile("package=\"([^\"]+)\"");
        Map<String, Map<String, TreeMap<String, String>>> packages = new TreeMap<>();
        File[] aars = new File(args[1]).listFiles();
        if (aars == null) return;
        for (File aar : aars) {
            File rtxt = new File(aar, "R.txt"), manifest = new File(aar, "AndroidManifest.xml");
            if (!rtxt.isFile() || !manifest.isFile()) continue;
            Matcher m = pkg.matcher(Files.readString(manifest.toPath()));
            if (!m.find()) continue;
            // AARs that declare the same package share one entry and so one R class.
            Map<String, TreeMap<String, String>> types = packages.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            for (String line : Files.readAllLines(rtxt.toPath())) {
                String[] p = line.split(" ", 4);
                // Only type and name are needed here; the value comes from the app's map.
                if (p.length < 3) continue;
                boolean array = p[0].equals("int[]");
                String value = values.getOrDefault(p[1] + " " + p[2], array ? "{ }" : "0");
                String field = "public static " + (array ? "final int[] " : "final int ") + p[2] + " = "
                        + (array ? "new int[] " + value : value) + ";";
                types.computeIfAbsent(p[1], k -> new TreeMap<>()).put(p[2], field);
            }
        }
        for (Map.Entry<String, Map<String, TreeMap<String, String>>> e : packages.entrySet()) {
            StringBuilder src = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> type : e.getValue().entrySet()) {
                src.append("    public static final class ").append(type.getKey()).append(" {\n");
                for (String field : type.getValue().values()) src.append("        ").append(field).append('\n');
                src.append("    }\n");
            }
            // Dots become folders: a.b writes <output>/a/b/R.java.
            File out = new File(args[2], e.getKey().replace('.', '/') + "/R.java");
            out.getParentFile().mkdirs();
            Files.writeString(out.toPath(), src.append("}\n").toString());
        }
    }
}
