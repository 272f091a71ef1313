import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Copies each AAR's res/ folder into OUT/NAME/res, rewriting the aapt2-only constructs that
 * Debian's aapt (aapt1, Android 10) rejects:
 *   - <macro name="m">value</macro>   : dropped; every @macro/m is replaced by its value
 *   - <id name="x"/>                   : -> <item type="id" name="x"/>
 *   - an <attr> named twice in one <declare-styleable>: second one dropped
 *   - <attr format=".." name="android:x"/> in a styleable (aapt1 reads it as a redefinition): format dropped
 *   - <dimen name="x">30%</dimen> (fraction in a dimen): -> <item name="x" type="dimen">30%</item>
 *   - <dimen name="x">4</dimen> (no unit): -> <item name="x" type="dimen" format="float">4.0</item>
 *   - @id/x used before its @+id/x in a layout (aapt2 allows forward refs): -> @+id/x in non-values XML
 * Optional (-Dmax.api=29): skip res folders qualified -vNN with NN above it.
 * Optional (-Ddrop.attrs=android:lStar,...): drop uses of framework attributes the -I framework
 * lacks (only needed when linking against Debian's API 29 framework-res.apk).
 *
 * Also writes OUT_DIR/extra-packages.txt: the ':'-joined manifest packages of the AARs whose R
 * class is referenced by some AAR's classes.jar (plus -Dextra.r.packages=a.b:c.d), for
 * aapt --extra-packages. (aapt1 writes a full R copy per extra package, so keep the list short.)
 *
 * Usage: java AarResFix.java AARS_DIR OUT_DIR
 * Run as a single-file source program (JDK 11+), no compile step.
 */
public class AarResFix {
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable\\b[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
  static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"");
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");
  static final Pattern PLAIN_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>(-?[0-9.]+)</dimen>");
  static final Pattern SC_ATTR = Pattern.compile("\\s*<attr\\s+name=\"([^\"]+)\"[^>]*/>");

  public static void main(String[] args) throws IOException {
    Path aars = Paths.get(args[0]);
    Path out = Paths.get(args[1]);
    Set<String> dropAttrs = new HashSet<>();
    int maxApi = Integer.parseInt(System.getProperty("max.api", "1000"));
    String d = System.getProperty("drop.attrs", "").trim();
    if (!d.isEmpty()) dropAttrs.addAll(Arrays.asList(d.split(",")));

    List<Path> libs;
    try (Stream<Path> s = Files.list(aars)) {
      libs = s.filter(p -> Files.isDirectory(p.resolve("res"))).sorted().collect(Collectors.toList());
    }
    // 1. collect all macros of all libraries
    Map<String, String> macros = new HashMap<>();
    for (Path lib : libs) {
      for (Path f : xmlFiles(lib.resolve("res"))) {
        if (!f.getParent().getFileName().toString().startsWith("values")) continue;
        Matcher m = MACRO.matcher(read(f));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
    // resolve macros that point at macros
    for (int i = 0; i < 5; i++) {
      for (Map.Entry<String, String> e : macros.entrySet()) e.setValue(expand(e.getValue(), macros));
    }
    int changed = 0;
    for (Path lib : libs) {
      Path src = lib.resolve("res");
      Path dst = out.resolve(lib.getFileName()).resolve("res");
      List<Path> all;
      try (Stream<Path> s = Files.walk(src)) { all = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
      for (Path f : all) {
        Matcher vq = Pattern.compile("-v(\\d+)$").matcher(f.getParent().getFileName().toString());
        if (vq.find() && Integer.parseInt(vq.group(1)) > maxApi) continue;
        Path t = dst.resolve(src.relativize(f).toString());
        Files.createDirectories(t.getParent());
        if (!f.toString().endsWith(".xml")) { Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING); continue; }
        String in = read(f);
        String s = in;
        boolean values = f.getParent().getFileName().toString().startsWith("values");
        if (values) {
          s = MACRO.matcher(s).replaceAll("");
          s = ID_TAG.matcher(s).replaceAll("<item type=\"id\" name=\"$1\"/>");
          s = dedupeStyleables(s);
          s = FRACTION_DIMEN.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
          s = PLAIN_DIMEN.matcher(s).replaceAll(m -> "<item name=\"" + m.group(1) + "\" type=\"dimen\" format=\"float\">"
              + m.group(2) + (m.group(2).contains(".") ? "" : ".0") + "</item>");
          s = ANDROID_ATTR_FORMAT.matcher(s).replaceAll("<attr name=\"$1\"");
        } else {
          s = s.replace("\"@id/", "\"@+id/");
        }
        s = expand(s, macros);
        for (String a : dropAttrs) s = dropAttr(s, a);
        if (!s.equals(in)) changed++;
        Files.write(t, s.getBytes(StandardCharsets.UTF_8));
      }
    }
    if (!dropAttrs.isEmpty()) {
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String a : dropAttrs) sb.append("    <attr name=\"").append(a.replace(':', '_')).append("\" format=\"float|integer|reference|color|dimension|string|boolean\"/>\n");
      sb.append("</resources>\n");
      Path v = out.resolve("zz-placeholder-attrs/res/values");
      Files.createDirectories(v);
      Files.write(v.resolve("values.xml"), sb.toString().getBytes(StandardCharsets.UTF_8));
    }
    // 2. which library R classes does library bytecode use?
    Set<String> referenced = new TreeSet<>();
    Pattern rRef = Pattern.compile("([A-Za-z0-9_/]+)/R\\$[a-z]+");
    List<Path> allLibs;
    try (Stream<Path> s = Files.list(aars)) { allLibs = s.filter(Files::isDirectory).collect(Collectors.toList()); }
    for (Path lib : allLibs) {
      List<Path> jars = new ArrayList<>();
      if (Files.exists(lib.resolve("classes.jar"))) jars.add(lib.resolve("classes.jar"));
      if (Files.isDirectory(lib.resolve("libs"))) try (Stream<Path> s = Files.list(lib.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
      for (Path jar : jars) {
        try (java.util.zip.ZipInputStream z = new java.util.zip.ZipInputStream(Files.newInputStream(jar))) {
          for (java.util.zip.ZipEntry e; (e = z.getNextEntry()) != null; ) {
            if (!e.getName().endsWith(".class")) continue;
            Matcher m = rRef.matcher(new String(z.readAllBytes(), StandardCharsets.ISO_8859_1));
            while (m.find()) referenced.add(m.group(1).replace('/', '.'));
          }
        }
      }
    }
    Set<String> pkgs = new TreeSet<>();
    Pattern pkgAttr = Pattern.compile("\\bpackage=\"([^\"]+)\"");
    for (Path lib : libs) {
      Path man = lib.resolve("AndroidManifest.xml");
      if (!Files.exists(man)) continue;
      Matcher m = pkgAttr.matcher(read(man));
      if (m.find() && referenced.contains(m.group(1))) pkgs.add(m.group(1));
    }
    for (String x : System.getProperty("extra.r.packages", "").split(":")) if (!x.isBlank()) pkgs.add(x.trim());
    Files.createDirectories(out);
    Files.write(out.resolve("extra-packages.txt"), String.join(":", pkgs).getBytes(StandardCharsets.UTF_8));
    System.out.println("AarResFix: R classes for " + pkgs.size() + " library packages: " + String.join(":", pkgs));
    System.out.println("AarResFix: " + libs.size() + " res folders, " + macros.size() + " macros, " + changed + " files rewritten");
  }

  static String expand(String s, Map<String, String> macros) {
    Matcher m = MACRO_REF.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      String v = macros.get(m.group(1));
      if (v == null) throw new IllegalStateException("unknown macro " + m.group());
      m.appendReplacement(sb, Matcher.quoteReplacement(v));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  static String dedupeStyleables(String s) {
    Matcher m = STYLEABLE.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      Set<String> seen = new HashSet<>();
      Matcher a = SC_ATTR.matcher(m.group(2));
      StringBuilder body = new StringBuilder();
      while (a.find()) a.appendReplacement(body, Matcher.quoteReplacement(seen.add(a.group(1)) ? a.group() : ""));
      a.appendTail(body);
      m.appendReplacement(sb, Matcher.quoteReplacement(m.group(1) + body + m.group(3)));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /**
   * Drops a framework attribute the -I framework lacks: style items and XML attributes go; in a
   * styleable it becomes a local placeholder attr "android_x", so that the R field
   * (e.g. ColorStateListItem_android_lStar), which library bytecode reads, still exists.
   */
  static String dropAttr(String s, String attr) {
    String q = Pattern.quote(attr);
    String local = attr.replace(':', '_');
    s = s.replaceAll("<attr\\s+name=\"" + q + "\"\\s*/>", "<attr name=\"" + local + "\"/>");
    s = s.replaceAll("\\s*<item\\s+name=\"" + q + "\"[^>]*>[^<]*</item>", "");
    s = s.replaceAll("\\s+" + q + "=\"[^\"]*\"", "");
    return s;
  }

  static List<Path> xmlFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
  }

  static String read(Path p) throws IOException {
    return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
  }
}
