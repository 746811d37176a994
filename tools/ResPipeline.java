/*
 * Resource build with Debian's aapt (v1), run by the pom in generate-sources:
 *   java tools/ResPipeline.java build.dir=... basedir=... framework=.../framework-res.apk android.all=...jar
 *        app.package=a.b r.packages=a.b:c.d skip.packages=e.f
 *
 * 1. copies the res/ of every AAR that the build unzipped to ${build.dir}/aar/<artifact>/x (tools/aar-classes.xml)
 *    into ${build.dir}/res-pipeline/aar-res, rewriting what aapt1 rejects (aapt2 short <id/> tags, <macro>,
 *    percent dimens, format on android: attrs in styleables, <overlayable>); translations are left out;
 * 2. declares every @+id of all res dirs up front (aapt1 refuses forward @id references);
 * 3. builds a stub "android" package with the framework resources newer than framework-res.apk (API 29) that the
 *    res dirs use, with their real ids read from android.R in the android-all jar, and passes it as second -I;
 * 4. runs one `aapt package` over src/main/res + all AAR res, writing ${build.dir}/resources.ap_ and R.txt;
 * 5. writes R.java from R.txt to ${build.dir}/generated-sources/r: the app package and every r.packages entry get
 *    the full symbol set (final fields, R.ViewIds = R.id alias); each AAR package gets the symbols of its own R.txt.
 */

import java.io.*;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

public class ResPipeline {

    static final Map<String, String> ARGS = new HashMap<>();
    static Path build, base, work;

    public static void main(String[] args) throws Exception {
        for (String a : args) {
            int i = a.indexOf('=');
            if (i > 0) ARGS.put(a.substring(0, i), a.substring(i + 1));
        }
        build = Paths.get(ARGS.get("build.dir")).toAbsolutePath();
        base = Paths.get(ARGS.getOrDefault("basedir", ".")).toAbsolutePath();
        work = build.resolve("res-pipeline");
        String framework = ARGS.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk");
        String appPackage = ARGS.getOrDefault("app.package", "com.dordatix.dordatix");
        List<String> rPackages = split(ARGS.getOrDefault("r.packages", ""));
        Set<String> skip = new HashSet<>(split(ARGS.getOrDefault("skip.packages", "")));
        long t0 = System.currentTimeMillis();

        deleteTree(work);
        Files.createDirectories(work);

        // 1. AARs
        List<Aar> aars = new ArrayList<>();
        Path aarRoot = build.resolve("aar");
        if (Files.isDirectory(aarRoot)) {
            try (Stream<Path> s = Files.list(aarRoot)) {
                for (Path d : s.sorted().collect(Collectors.toList())) {
                    Path x = d.resolve("x");
                    Path man = x.resolve("AndroidManifest.xml");
                    if (!Files.isRegularFile(man)) continue;
                    Aar a = new Aar();
                    a.name = d.getFileName().toString();
                    a.pkg = manifestPackage(man);
                    a.res = x.resolve("res");
                    a.rtxt = x.resolve("R.txt");
                    aars.add(a);
                }
            }
        }
        Map<String, String> macros = new HashMap<>();
        Pattern macroDef = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
        for (Aar a : aars) {
            if (!Files.isDirectory(a.res)) continue;
            for (Path f : files(a.res)) {
                if (!f.getParent().getFileName().toString().startsWith("values")) continue;
                String s = read(f);
                if (!s.contains("<macro")) continue;
                Matcher m = macroDef.matcher(s);
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        List<Path> resDirs = new ArrayList<>();
        Path appRes = base.resolve("src/main/res");
        if (Files.isDirectory(appRes)) resDirs.add(appRes);
        // the old support library (android.support.*) duplicates androidx with older attr formats: its res is left
        // out, its R classes still get the names that the androidx resources give
        List<String> resSkip = split(ARGS.getOrDefault("res.skip.prefixes", "android.support."));
        for (Aar a : aars) {
            if (!Files.isDirectory(a.res)) continue;
            if (a.pkg != null && resSkip.stream().anyMatch(a.pkg::startsWith)) continue;
            Path out = work.resolve("aar-res").resolve(a.name).resolve("res");
            if (copyRes(a.res, out, macros)) resDirs.add(out);
        }

        // 2. ids declared up front
        Set<String> ids = new TreeSet<>();
        Pattern plusId = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
        for (Path r : resDirs) for (Path f : files(r)) {
            if (!f.toString().endsWith(".xml") || f.getParent().getFileName().toString().startsWith("values")) continue;
            Matcher m = plusId.matcher(read(f));
            while (m.find()) ids.add(m.group(1));
        }
        Path idsRes = work.resolve("ids/res");
        StringBuilder idsXml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) idsXml.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        idsXml.append("</resources>\n");
        write(idsRes.resolve("values/pipeline_ids.xml"), idsXml.toString());
        resDirs.add(idsRes);

        // 3. stub android package
        List<String> includes = new ArrayList<>(List.of(framework));
        String stub = buildAndroidStub(framework, ARGS.get("android.all"), resDirs);
        if (stub != null) includes.add(stub);

        // 4. aapt package
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path gen = work.resolve("aapt-r");
        Files.createDirectories(gen);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString()));
        for (String inc : includes) { cmd.add("-I"); cmd.add(inc); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        // the app's assets go into the .ap_, where Robolectric reads them
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(List.of("-J", gen.toString(), "-F", build.resolve("resources.ap_").toString(),
                "--output-text-symbols", work.toString()));
        if (ARGS.containsKey("public.out")) { cmd.add("-P"); cmd.add(ARGS.get("public.out")); }
        run(cmd, "aapt package");

        // 5. R classes
        Table table = Table.read(work.resolve("R.txt"));
        Path rOut = build.resolve("generated-sources/r");
        deleteTree(rOut);
        Set<String> full = new LinkedHashSet<>();
        full.add(appPackage);
        full.addAll(rPackages);
        full.removeAll(skip);
        for (String p : full) writeR(rOut, p, table, null);
        Map<String, Table> libs = new TreeMap<>();
        for (Aar a : aars) {
            if (a.pkg == null || full.contains(a.pkg) || skip.contains(a.pkg) || !Files.isRegularFile(a.rtxt)) continue;
            Table t = Table.read(a.rtxt);
            if (t.isEmpty()) continue;
            libs.computeIfAbsent(a.pkg, k -> new Table()).addNames(t);
        }
        int warns = 0;
        for (Map.Entry<String, Table> e : libs.entrySet()) warns += writeR(rOut, e.getKey(), table, e.getValue());
        System.out.println("[ResPipeline] " + resDirs.size() + " res dirs, " + full.size() + " full R + " + libs.size()
                + " library R classes, " + warns + " library symbols not in the table, "
                + (System.currentTimeMillis() - t0) + " ms");
    }

    // ---------------------------------------------------------------- AAR res copy with the aapt1 rewrites

    static final Set<String> NOT_LANGUAGE = Set.of("car", "hdr", "land", "port");

    static boolean isTranslation(String dir) {
        String[] q = dir.split("-");
        if (q.length < 2) return false;
        String first = q[1];
        if (first.startsWith("b+")) return true;
        if (first.startsWith("mcc")) return q.length > 2 && q[2].matches("[a-z]{2,3}");
        return first.matches("[a-z]{2,3}") && !NOT_LANGUAGE.contains(first);
    }

    static final Pattern SHORT_ID = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"[^\"]+\"\\s*>.*?</macro>\\s*", Pattern.DOTALL);
    static final Pattern OVERLAYABLE = Pattern.compile("<overlayable\\b.*?</overlayable>\\s*", Pattern.DOTALL);
    static final Pattern PERCENT_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>");
    static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
    static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");
    static final Pattern FONT_VALUE = Pattern.compile("<font\\s+name=\"([^\"]+)\"\\s*>([^<]*)</font>");
    static final Pattern MACRO_USE = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

    static boolean copyRes(Path src, Path out, Map<String, String> macros) throws IOException {
        boolean any = false;
        for (Path f : files(src)) {
            String dir = f.getParent().getFileName().toString();
            if (isTranslation(dir)) continue;
            Path dst = out.resolve(src.relativize(f).toString());
            Files.createDirectories(dst.getParent());
            any = true;
            if (!f.toString().endsWith(".xml")) { Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING); continue; }
            String s = read(f), o = s;
            if (dir.startsWith("values")) {
                s = SHORT_ID.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
                s = MACRO.matcher(s).replaceAll("");
                s = OVERLAYABLE.matcher(s).replaceAll("");
                s = PERCENT_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
                s = FONT_VALUE.matcher(s).replaceAll("<item type=\"font\" name=\"$1\">$2</item>");
                s = ATTR_TAG.matcher(s).replaceAll(m -> Matcher.quoteReplacement(m.group().contains("name=\"android:")
                        ? FORMAT.matcher(m.group()).replaceAll("") : m.group()));
            }
            if (s.contains("@macro/")) s = inlineMacros(s, macros);
            if (s.equals(o)) Files.copy(f, dst, StandardCopyOption.REPLACE_EXISTING);
            else write(dst, s);
        }
        return any;
    }

    static String inlineMacros(String s, Map<String, String> macros) {
        for (int depth = 0; depth < 10 && s.contains("@macro/"); depth++) {
            Matcher m = MACRO_USE.matcher(s);
            StringBuilder sb = new StringBuilder();
            while (m.find()) {
                String v = macros.get(m.group(1));
                if (v == null) { System.out.println("[ResPipeline] WARN unknown macro " + m.group(1)); v = "@null"; }
                m.appendReplacement(sb, Matcher.quoteReplacement(v));
            }
            m.appendTail(sb);
            s = sb.toString();
        }
        return s;
    }

    // ---------------------------------------------------------------- stub framework package

    static String buildAndroidStub(String framework, String androidAll, List<Path> resDirs) throws Exception {
        if (androidAll == null || !Files.isRegularFile(Paths.get(androidAll))) {
            System.out.println("[ResPipeline] WARN no android.all jar, no stub for framework resources newer than " + framework);
            return null;
        }
        // names the res dirs use
        Map<String, Set<String>> used = new TreeMap<>();
        Pattern ref = Pattern.compile("@android:([a-z]+)/([A-Za-z0-9_.]+)");
        Pattern qattr = Pattern.compile("\\?android:(?:attr/)?([A-Za-z0-9_]+)");
        Pattern nameAttr = Pattern.compile("name=\"android:([A-Za-z0-9_]+)\"");
        Pattern xmlAttr = Pattern.compile("\\sandroid:([A-Za-z0-9_]+)\\s*=");
        for (Path r : resDirs) for (Path f : files(r)) {
            if (!f.toString().endsWith(".xml")) continue;
            String s = read(f);
            Matcher m = ref.matcher(s);
            while (m.find()) used.computeIfAbsent(m.group(1), k -> new TreeSet<>()).add(m.group(2));
            for (Pattern p : List.of(qattr, nameAttr, xmlAttr)) {
                m = p.matcher(s);
                while (m.find()) used.computeIfAbsent("attr", k -> new TreeSet<>()).add(m.group(1));
            }
        }
        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        if (Files.isRegularFile(manifest)) {
            Matcher m = xmlAttr.matcher(read(manifest));
            while (m.find()) used.computeIfAbsent("attr", k -> new TreeSet<>()).add(m.group(1));
        }
        // what framework-res.apk has
        Set<String> have = new HashSet<>();
        Process p = new ProcessBuilder("aapt", "dump", "resources", framework).redirectErrorStream(true).start();
        Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/([A-Za-z0-9_.]+):");
        try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = br.readLine()) != null) {
                Matcher m = spec.matcher(line);
                if (m.find()) have.add(m.group(1) + "/" + m.group(2));
            }
        }
        p.waitFor();
        StringBuilder defs = new StringBuilder(), pubs = new StringBuilder();
        int n = 0;
        try (URLClassLoader cl = new URLClassLoader(new URL[]{Paths.get(androidAll).toUri().toURL()}, null)) {
            for (Map.Entry<String, Set<String>> e : used.entrySet()) {
                String type = e.getKey();
                Map<String, Integer> real = new HashMap<>();
                try {
                    Class<?> c = Class.forName("android.R$" + type, true, cl);
                    for (java.lang.reflect.Field fld : c.getDeclaredFields())
                        if (fld.getType() == int.class) real.put(fld.getName(), fld.getInt(null));
                } catch (ClassNotFoundException ex) {
                    continue;
                }
                for (String name : e.getValue()) {
                    if (have.contains(type + "/" + name)) continue;
                    Integer id = real.get(name.replace('.', '_'));
                    if (id == null) continue;
                    String def = stubDefinition(type, name);
                    if (def == null) { System.out.println("[ResPipeline] WARN no stub for android:" + type + "/" + name); continue; }
                    defs.append("  ").append(def).append('\n');
                    pubs.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
                    n++;
                }
            }
        }
        if (n == 0) return null;
        Path dir = work.resolve("android-stub");
        write(dir.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        write(dir.resolve("res/values/stub.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n" + defs + pubs + "</resources>\n");
        Path apk = dir.resolve("android-stub.apk");
        run(List.of("aapt", "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
                "-S", dir.resolve("res").toString(), "-F", apk.toString()), "aapt (android stub)");
        System.out.println("[ResPipeline] android stub: " + n + " framework resources newer than " + Paths.get(framework).getFileName());
        return apk.toString();
    }

    static String stubDefinition(String type, String name) {
        switch (type) {
            case "attr": return "<attr name=\"" + name + "\" format=\"reference|color|dimension|float|integer|boolean|string|fraction\"/>";
            case "color": return "<color name=\"" + name + "\">#00000000</color>";
            case "dimen": return "<dimen name=\"" + name + "\">0dp</dimen>";
            case "string": return "<string name=\"" + name + "\">" + name + "</string>";
            case "style": return "<style name=\"" + name + "\"/>";
            case "drawable": return "<drawable name=\"" + name + "\">#00000000</drawable>";
            case "id": return "<item type=\"id\" name=\"" + name + "\"/>";
            case "integer": return "<integer name=\"" + name + "\">0</integer>";
            case "bool": return "<bool name=\"" + name + "\">false</bool>";
            default: return null;
        }
    }

    // ---------------------------------------------------------------- R.txt and R.java

    static final class Table {
        // type -> name -> value ("0x7f..." or "{ ... }" for int[] or an index for styleable children)
        final Map<String, Map<String, String>> types = new TreeMap<>();
        final Map<String, Boolean> arrays = new HashMap<>();

        static Table read(Path f) throws IOException {
            Table t = new Table();
            if (!Files.isRegularFile(f)) return t;
            for (String line : Files.readAllLines(f, StandardCharsets.UTF_8)) {
                String[] p = line.trim().split(" ", 4);
                if (p.length < 4) continue;
                t.types.computeIfAbsent(p[1], k -> new LinkedHashMap<>()).put(p[2], p[3]);
                if (p[0].equals("int[]")) t.arrays.put(p[1] + "/" + p[2], true);
            }
            return t;
        }

        boolean isEmpty() { return types.isEmpty(); }

        void addNames(Table o) {
            for (Map.Entry<String, Map<String, String>> e : o.types.entrySet())
                for (String n : e.getValue().keySet()) types.computeIfAbsent(e.getKey(), k -> new LinkedHashMap<>()).put(n, "");
        }
    }

    /** Writes pkg.R from the merged table; with names != null only those names (a library's R.txt). */
    static int writeR(Path out, String pkg, Table table, Table names) throws IOException {
        int missing = 0;
        List<String> absent = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        sb.append("/* Generated by tools/ResPipeline.java from aapt's R.txt. Do not edit. */\n");
        sb.append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
        Map<String, Map<String, String>> types = new TreeMap<>(table.types);
        if (names == null && types.containsKey("id")) types.put("ViewIds", types.get("id"));
        for (Map.Entry<String, Map<String, String>> e : types.entrySet()) {
            String type = e.getKey();
            String srcType = type.equals("ViewIds") ? "id" : type;
            Map<String, String> all = e.getValue();
            Collection<String> wanted = names == null ? all.keySet()
                    : names.types.getOrDefault(type, Map.of()).keySet();
            if (wanted.isEmpty()) continue;
            StringBuilder cls = new StringBuilder();
            int count = 0;
            for (String n : wanted) {
                String v = all.get(n);
                if (v == null) {
                    missing++;
                    absent.add(type + "/" + n);
                    continue;
                }
                count++;
                if (table.arrays.containsKey(srcType + "/" + n)) {
                    String body = v.trim();
                    body = body.substring(1, body.length() - 1).trim();
                    cls.append("    public static final int[] ").append(n).append(" = {").append(body).append("};\n");
                } else {
                    cls.append("    public static final int ").append(n).append(" = ").append(v).append(";\n");
                }
            }
            if (count == 0) continue;
            sb.append("  public static final class ").append(type).append(" {\n    private ").append(type).append("() {}\n");
            sb.append(cls).append("  }\n");
        }
        sb.append("}\n");
        if (!absent.isEmpty())
            System.out.println("[ResPipeline] WARN " + pkg + ": " + absent.size() + " symbols of its R.txt are not in the table, e.g. "
                    + String.join(", ", absent.subList(0, Math.min(4, absent.size()))));
        write(out.resolve(pkg.replace('.', '/')).resolve("R.java"), sb.toString());
        return missing;
    }

    // ---------------------------------------------------------------- helpers

    static final class Aar { String name, pkg; Path res, rtxt; }

    static String manifestPackage(Path man) throws IOException {
        Matcher m = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL).matcher(read(man));
        return m.find() ? m.group(1) : null;
    }

    static void run(List<String> cmd, String what) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        List<String> out = new ArrayList<>();
        try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = br.readLine()) != null) {
                if (line.contains("ResTable_typeSpec entry count inconsistent") || line.contains("Package not found for resource #01")
                        || line.contains("ResourceType W") || line.trim().isEmpty()) continue;
                out.add(line);
                System.out.println("[aapt] " + line);
            }
        }
        int rc = p.waitFor();
        if (rc != 0) throw new IllegalStateException(what + " failed (exit " + rc + ")");
    }

    static List<String> split(String s) {
        return Arrays.stream(s.split("[:,\\s]+")).filter(x -> !x.isEmpty()).collect(Collectors.toList());
    }

    static List<Path> files(Path dir) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            return s.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
        }
    }

    static String read(Path f) throws IOException { return new String(Files.readAllBytes(f), StandardCharsets.UTF_8); }

    static void write(Path f, String s) throws IOException {
        Files.createDirectories(f.getParent());
        Files.write(f, s.getBytes(StandardCharsets.UTF_8));
    }

    static void deleteTree(Path d) throws IOException {
        if (!Files.exists(d)) return;
        try (Stream<Path> s = Files.walk(d)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
