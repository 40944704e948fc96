/*
 * Takes the res folder, the output path and any number of R.java files. First it collects
 * "type/name" to id from each nested class of the R.java files, then it collects every "type/name"
 * that the res folder defines, from file names, values entries and @+id references. Only names
 * present in both get a public entry, written in sorted order, and the run prints how many of the
 * defined resources were pinned.
 */
import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Writes values/public.xml for aapt: every resource that the res folder defines gets the number that the
 * app's hand-written R.java files give it, so that R.java, the literal ids in the code and the linked
 * resource table agree.
 *
 *   java PublicXml.java <res dir> <out public.xml> <R.java> [<R.java> ...]
 */
public class PublicXml {
  /**
   * The nested class name is the resource type; the outer class R is skipped.
   */
  static final Pattern CLASS = Pattern.compile("class\\s+(\\w+)");
  static final Pattern FIELD = Pattern.compile("public\\s+static\\s+final\\s+int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)\\s*;");
  static final Pattern VALUE = Pattern.compile(
      "<(string|color|dimen|style|bool|integer|plurals|string-array|integer-array|array|attr|drawable|fraction)\\s[^>]*?name=\"([^\"]+)\"");
  static final Pattern ITEM = Pattern.compile("<item\\s[^>]*?type=\"(\\w+)\"[^>]*?name=\"([^\"]+)\"|<item\\s[^>]*?name=\"([^\"]+)\"[^>]*?type=\"(\\w+)\"");
  static final Pattern NEW_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");

  public static void main(String[] a) throws IOException {
    Map<String, Integer> ids = new TreeMap<>();
    // Arguments 0 and 1 are the res folder and output file; every later one is an R.java.
    for (int i = 2; i < a.length; i++) {
      String type = null;
      // a field may break its line after "=" (the fingerprint module's R.java does)
      for (String line : Files.readString(Path.of(a[i])).replaceAll("=\\s*\\n\\s*", "= ").split("\n")) {
        Matcher c = CLASS.matcher(line);
        // The type carries over to following lines until the next class line; fields seen before
        // any nested class are ignored.
        if (c.find() && !c.group(1).equals("R")) type = c.group(1);
        Matcher f = FIELD.matcher(line);
        if (type != null && f.find()) {
          String v = f.group(2);
          // Hex is parsed as a long and cast, so 0x7f0a0012 gives 2131361810 and values above
          // Integer.MAX_VALUE wrap to negative instead of throwing.
          int id = v.startsWith("0x") ? (int) Long.parseLong(v.substring(2), 16) : Integer.parseInt(v);
          Integer old = ids.put(type + "/" + f.group(1), id);
          // A later file's id replaces the earlier one; a clash is only reported on stderr and the
          // run goes on.
          if (old != null && old != id) System.err.println("PublicXml: " + type + "/" + f.group(1) + " has two ids in R.java files");
        }
      }
    }
    // A TreeSet keeps the output order stable between runs.
    Set<String> defined = new TreeSet<>();
    Path res = Path.of(a[0]);
    try (Stream<Path> st = Files.walk(res)) {
      for (Path p : st.filter(Files::isRegularFile).collect(Collectors.toList())) {
        String dir = p.getParent().getFileName().toString();
        // The type is the folder name before its first qualifier: "drawable-xhdpi" gives
        // "drawable", "values-zh" gives "values".
        String type = dir.split("-")[0];
        String file = p.getFileName().toString();
        // Files that are not XML contribute only their name.
        String text = file.endsWith(".xml") ? Files.readString(p) : "";
        if (type.equals("values")) {
          // Skipped so the file this tool writes is not read back as definitions.
          if (file.equals("public.xml")) continue;
          Matcher m = VALUE.matcher(text);
          while (m.find()) {
            String t = m.group(1);
            // string-array and integer-array are stored under aapt's single array type.
            if (t.endsWith("-array")) t = "array";
            // Framework attrs named android: are not numbered by the app's R.java.
            if (t.equals("attr") && m.group(2).startsWith("android:")) continue;
            defined.add(t + "/" + m.group(2));
          }
          // Matches <item> with type before or after name; groups 1 and 2 hold the first order, 4
          // and 3 the second.
          Matcher it = ITEM.matcher(text);
          while (it.find()) {
            if (it.group(1) != null) defined.add(it.group(1) + "/" + it.group(2));
            else defined.add(it.group(4) + "/" + it.group(3));
          }
        } else {
          // Drops the extension and a nine-patch ".9": "bg.9.png" becomes "bg", "icon.xml" becomes
          // "icon".
          defined.add(type + "/" + file.replaceAll("(\\.9)?\\.[^.]+$", ""));
        }
        // @+id in any XML file, layouts as well as values, declares an id resource.
        Matcher n = NEW_ID.matcher(text);
        while (n.find()) defined.add("id/" + n.group(1));
      }
    }
    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    int count = 0;
    for (String d : defined) {
      String type = d.substring(0, d.indexOf('/')), name = d.substring(d.indexOf('/') + 1);
      // R.java fields use underscores where resource names have dots, so "style/Theme.App" is
      // looked up as "style/Theme_App" while the output keeps the dotted name.
      Integer id = ids.get(type + "/" + name.replace('.', '_'));
      // Defined resources with no number in any R.java are left out of public.xml.
      if (id == null) continue;
      sb.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, id));
      count++;
    }
    sb.append("</resources>\n");
    Files.writeString(Path.of(a[1]), sb.toString());
    System.out.println("PublicXml: pinned " + count + " of " + defined.size() + " resources");
  }
}
