/*
 * Builds the resource side of the project from a separator-joined classpath list. main keeps only
 * the .aar entries and, for each, unzips it into its own folder, merges its jars into one classes
 * directory, patches its res XML in place, and records its res folder and manifest package. unzip
 * serves both archives and jars, with an optional prefix to leave out. fixRes and dedupeStyleables
 * do the XML rewriting, and manifestPackage reads the package name. The res folders, in classpath
 * order, and the sorted package set then feed a single aapt run, and a non-zero exit throws.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * The project's own build step, run by exec-maven-plugin before compiling (it does what the Android
 * Gradle plugin would): unpacks every AAR on the runtime classpath (classes.jar and libs into
 * target/classes, res into target/aar), rewrites the aapt2-only syntax of their res for Debian's aapt,
 * then calls aapt to make the R classes and the resource package that Robolectric loads.
 * Arguments: aar-list-file target-dir basedir framework-res.apk
 */
public class PrepareAndroid {
    public static void main(String[] args) throws Exception {
        // Arguments are positional, so fewer than four throws ArrayIndexOutOfBoundsException
        // before any work starts.
        Path list = Paths.get(args[0]), target = Paths.get(args[1]), base = Paths.get(args[2]);
        String frameworkRes = args[3];
        Path classes = target.resolve("classes"), aarDir = target.resolve("aar"), gen = target.resolve("generated-sources/r");
        Files.createDirectories(classes);
        Files.createDirectories(target.resolve("tmp"));
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        // The list file holds one classpath string, and trim drops a trailing newline. For
        // example, "a.aar:b.jar" on Unix yields two entries, of which only a.aar is processed.
        String cp = new String(Files.readAllBytes(list)).trim();
        for (String aar : cp.split(File.pathSeparator)) {
            if (!aar.endsWith(".aar")) continue;
            // Each archive gets a folder named after its file. For example,
            // ".../appcompat-1.2.0.aar" unpacks into aar/appcompat-1.2.0.
            String name = Paths.get(aar).getFileName().toString().replace(".aar", "");
            Path out = aarDir.resolve(name);
            unzip(Paths.get(aar), out, null);
            // Every jar goes into the same classes directory, so an entry at the same path in a
            // later jar overwrites the earlier copy.
            if (Files.exists(out.resolve("classes.jar"))) unzip(out.resolve("classes.jar"), classes, "META-INF/");
            if (Files.isDirectory(out.resolve("libs"))) {
                try (DirectoryStream<Path> libs = Files.newDirectoryStream(out.resolve("libs"), "*.jar")) {
                    for (Path lib : libs) unzip(lib, classes, "META-INF/");
                }
            }
            Path res = out.resolve("res");
            // An archive with no res, or with only empty folders there, contributes neither an -S
            // folder nor an extra R package.
            if (Files.isDirectory(res) && hasFiles(res)) {
                fixRes(res);
                resDirs.add(res.toString());
                String pkg = manifestPackage(out.resolve("AndroidManifest.xml"));
                // Every package except androidx.cardview is passed to --extra-packages, so aapt
                // writes an R class for each.
                if (!pkg.equals("androidx.cardview")) packages.add(pkg);
            }
        }
        // This package is added whether or not any archive declares it.
        packages.add("com.telnodor.core");
        Files.createDirectories(gen);
        // --custom-package puts the main R class in a fixed package instead of the manifest's. -m
        // creates the package directories under the -J output.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "--custom-package", "com.fensazo.barrage",
                "-S", base.resolve("src/main/res").toString(), "-S", base.resolve("stubs/res").toString()));
        // The archive res folders follow the project and stub folders, in classpath order.
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        // -I resolves android: references against the framework package, and -F writes the
        // resource package beside the classes directory.
        cmd.addAll(Arrays.asList("-A", base.resolve("src/main/assets").toString(), "-I", frameworkRes,
                "-J", gen.toString(), "--extra-packages", String.join(":", packages),
                "-F", target.resolve("resources.ap_").toString()));
        // inheritIO shows aapt's own messages in the build output, so only the exit code needs
        // checking.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
    }

    static boolean hasFiles(Path dir) throws IOException {
        // The walk is recursive, so one file anywhere under dir is enough to return true.
        try (var s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static String manifestPackage(Path manifest) throws IOException {
        // Only the first package="..." in the file is taken. For example, <manifest package="a.b">
        // gives "a.b", and a manifest with none throws naming the file.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(new String(Files.readAllBytes(manifest), "UTF-8"));
        if (!m.find()) throw new IllegalStateException("no package in " + manifest);
        return m.group(1);
    }

    static void unzip(Path zip, Path out, String skip) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // A skip prefix drops matching entries, except .kotlin_module files under it,
                // which are still extracted.
                if (skip != null && e.getName().startsWith(skip) && !e.getName().endsWith(".kotlin_module")) continue;
                // normalize folds ".." segments, so an entry such as "../x.txt" lands outside out
                // and the next line skips it.
                Path f = out.resolve(e.getName()).normalize();
                if (!f.startsWith(out)) continue;
                if (e.isDirectory()) { Files.createDirectories(f); continue; }
                // Parents are created because a zip may list a file without a separate directory
                // entry.
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** aapt v1 reads neither &lt;id name=""/&gt;, nor an attr declared twice in one styleable, nor format= on android: attrs, nor forward @id refs. */
    static void fixRes(Path res) throws IOException {
        try (var files = Files.walk(res)) {
            // Iterating through a plain for loop, rather than forEach, lets the IOException from
            // reads and writes propagate out of the method.
            for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml"))::iterator) {
                // The name of the immediate parent folder decides the treatment, so values,
                // values-v21 and values-night all go through the values branch.
                String dir = f.getParent().getFileName().toString();
                String s = new String(Files.readAllBytes(f), "UTF-8"), t = s;
                if (dir.startsWith("values")) {
                    // Self-closing <id name="a"/> becomes <item type="id" name="a"/>, and the next
                    // line does the same for the empty open/close pair.
                    t = t.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    t = t.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                    // format= is stripped from android: attrs whether it appears before or after
                    // name. For example, <attr name="android:textSize" format="dimension"/>
                    // becomes <attr name="android:textSize"/>.
                    t = t.replaceAll("<attr format=\"[^\"]*\" name=\"android:", "<attr name=\"android:");
                    t = t.replaceAll("(<attr name=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
                    t = dedupeStyleables(t);
                } else {
                    // Outside values, "@id/title" becomes "@+id/title", so a reference that
                    // appears before the view defining it still declares the id.
                    t = t.replaceAll("\"@id/", "\"@+id/");
                }
                // A file is rewritten only when a substitution changed it, and then as UTF-8.
                if (!t.equals(s)) Files.write(f, t.getBytes("UTF-8"));
            }
        }
    }

    static String dedupeStyleables(String s) {
        // (?s) lets . span lines, and the lazy .*? stops at the first closing tag, so each
        // styleable is handled as its own block.
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            Set<String> seen = new HashSet<>();
            // The pattern matches both self-closing attrs and attrs with a body, such as enum
            // children, and takes the name as group 1. seen is fresh per block, so the same attr
            // in two styleables is kept in both.
            Matcher a = Pattern.compile("(?s)<attr (?:format=\"[^\"]*\" )?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)").matcher(m.group());
            StringBuffer block = new StringBuffer();
            while (a.find()) a.appendReplacement(block, Matcher.quoteReplacement(seen.add(a.group(1)) ? a.group() : ""));
            a.appendTail(block);
            m.appendReplacement(sb, Matcher.quoteReplacement(block.toString()));
        }
        // Text outside every styleable block is copied through unchanged.
        m.appendTail(sb);
        return sb.toString();
    }
}
