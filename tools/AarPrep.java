/*
 * Unpacks the AARs under target/aars in name order. Jar entries become loose files in
 * target/classes, res/ files go under target/aar-res/<name>/res with values XML rewritten for
 * aapt1, and manifest package names are collected. Each AAR's res tree then gets an extra values
 * file for ids that are used but never declared, and it joins the resource dirs for one aapt run.
 * That run also takes the app manifest, res and assets, and all packages, and the build fails if
 * aapt exits non-zero.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step: takes classes.jar (and libs/*.jar) out of each AAR that Maven copied to target/aars,
 * unpacks their classes into target/classes, gathers each AAR's res/ and package, and runs Debian's
 * aapt to make the R classes and the resource apk that Robolectric loads.
 * Arguments: basedir, the app's module packages (comma-separated), the framework to link against
 * (default, and what the pom passes: Debian's framework-res.apk, API 29).
 */
public class AarPrep {
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]);
        Path target = base.resolve("target");
        Path classes = target.resolve("classes");
        Path resRoot = target.resolve("aar-res");
        Files.createDirectories(classes);
        List<String> packages = new ArrayList<>();
        List<String> resDirs = new ArrayList<>();
        // listFiles gives null when target/aars is missing; both uses fall back to an empty array,
        // so aapt then sees only the app's own resources.
        File[] aars = target.resolve("aars").toFile().listFiles((d, n) -> n.endsWith(".aar"));
        // Sorting fixes the order: a later jar overwrites an earlier class of the same path, and
        // earlier AAR res dirs win in aapt.
        Arrays.sort(aars == null ? new File[0] : aars);
        for (File aar : aars == null ? new File[0] : aars) {
            String name = aar.getName().replace(".aar", "");
            Path res = resRoot.resolve(name);
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unpackJar(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/") && !e.isDirectory()) {
                        // n keeps its "res/" prefix, so files land in aar-res/<name>/res, the
                        // folder checked after the loop.
                        Path out = res.resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            if (n.startsWith("res/values")) {
                                // Debian's aapt (aapt1) reads neither the <id name=".."/> short form nor a
                                // format on a framework attribute (constraintlayout's android:alpha).
                                String xml = new String(in.readAllBytes(), "UTF-8")
                                        .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                                        .replaceAll("<attr format=\"[^\"]+\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
                                Files.writeString(out, xml);
                            } else {
                                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                            }
                        }
                    } else if (n.equals("AndroidManifest.xml")) {
                        String xml = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(xml);
                        // Only the first package attribute counts; an AAR without one adds no
                        // extra package.
                        if (m.find()) packages.add(m.group(1));
                    }
                }
            }
            if (Files.isDirectory(res.resolve("res"))) {
                // Runs before aapt so that the generated id file is part of the resources passed
                // to it.
                declareIds(res.resolve("res"));
                resDirs.add(res.resolve("res").toString());
            }
        }
        String[] own = args.length > 1 ? args[1].split(",") : new String[0];
        // The app's packages go after the AARs'; duplicates are dropped when the list is joined.
        packages.addAll(Arrays.asList(own));
        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -m makes package folders under -J for the R sources, -F writes the resource apk, and
        // --auto-add-overlay lets later -S dirs add resources the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", args.length > 2 ? args[2] : "/usr/share/android-framework-res/framework-res.apk",
                "-J", gen.toString(), "-F", target.resolve("resources.ap_").toString()));
        Path appRes = base.resolve("src/main/res");
        // aapt takes the first match among -S dirs left to right, so app resources win over every
        // AAR's.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // The LinkedHashSet keeps the first-seen order, so [a, b, a] gives "a:b".
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", new LinkedHashSet<>(packages))); }
        // inheritIO sends aapt's errors to the build output.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    /**
     * aapt1 resolves an @id/ only after its @+id/ is read, so a layout naming an id declared further
     * down (material's time picker) fails; declaring every @+id/ of the library up front fixes it.
     */
    private static void declareIds(Path res) throws IOException {
        // TreeSet sorts the ids, so the generated file comes out the same on every run.
        Set<String> ids = new TreeSet<>(), declared = new HashSet<>();
        List<Path> files;
        try (var s = Files.walk(res)) { files = s.filter(f -> f.toString().endsWith(".xml")).toList(); }
        for (Path f : files) {
            String xml = Files.readString(f);
            Matcher m = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)").matcher(xml);
            while (m.find()) ids.add(m.group(1));
            // Only files in values* folders count as declarations, and both attribute orders are
            // matched.
            if (f.getParent().getFileName().toString().startsWith("values")) {
                Matcher d = Pattern.compile("<item type=\"id\" name=\"([^\"]+)\"|<item name=\"([^\"]+)\" type=\"id\"").matcher(xml);
                while (d.find()) declared.add(d.group(1) != null ? d.group(1) : d.group(2));
            }
        }
        // A previous run's aarprep_ids.xml is walked too, so its ids already count as declared.
        // For example, @+id/a and @+id/b with only b declared leave just a.
        ids.removeAll(declared);
        if (ids.isEmpty()) return;
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) out.append("    <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.createDirectories(res.resolve("values"));
        // Placed in plain values/ with no qualifier, so the ids exist in every configuration.
        Files.writeString(res.resolve("values/aarprep_ids.xml"), out.append("</resources>\n").toString());
    }

    private static void unpackJar(InputStream raw, Path dest) throws IOException {
        try (ZipInputStream in = new ZipInputStream(raw)) {
            // Entries are read one after another from the nested jar stream; Files.copy reads only
            // the current entry's bytes.
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Directories are skipped because parents are created per file. META-INF is
                // dropped except for .kotlin_module files.
                if (e.isDirectory() || (e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module"))) continue;
                Path out = dest.resolve(e.getName());
                Files.createDirectories(out.getParent());
                Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
