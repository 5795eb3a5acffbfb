package app.network;

import com.garvora.iptv.models.M3UItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * M3U/M3U8 parser. Each #EXTINF line gives an entry's name, logo (tvg-logo) and group
 * (group-title, "Other" when missing); the next non-empty line not starting with '#' is its URL.
 * Groups keep file order. A file without entries gives an empty map.
 */
public class PlaylistParser {

    private static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");
    private static final String DEFAULT_GROUP = "Other";

    public Map<String, List<M3UItem>> parse(InputStream stream) throws IOException {
        Map<String, List<M3UItem>> groups = new LinkedHashMap<>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
        String line;
        String name = null, logo = null, group = null; // name != null: an #EXTINF awaits its URL
        while ((line = reader.readLine()) != null) {
            line = line.replace("\uFEFF", "").trim();
            if (line.isEmpty()) continue;
            if (line.regionMatches(true, 0, "#EXTINF:", 0, 8)) {
                int comma = firstTopLevelComma(line);
                name = comma < 0 ? "" : line.substring(comma + 1).trim();
                logo = null;
                group = DEFAULT_GROUP;
                Matcher m = ATTRIBUTE.matcher(comma < 0 ? line : line.substring(0, comma));
                while (m.find()) {
                    String key = m.group(1).toLowerCase();
                    String value = m.group(2).trim();
                    if (key.equals("tvg-logo")) logo = value;
                    else if (key.equals("group-title") && !value.isEmpty()) group = value;
                }
            } else if (line.startsWith("#")) {
                // #EXTM3U and other tags are skipped.
            } else if (name != null) {
                List<M3UItem> items = groups.get(group);
                if (items == null) {
                    items = new ArrayList<>();
                    groups.put(group, items);
                }
                items.add(new M3UItem(name, line, logo));
                name = null;
            }
        }
        return groups;
    }

    /** Index of the first comma outside double quotes (names may hold commas), or -1. */
    private static int firstTopLevelComma(String line) {
        boolean quoted = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '"') quoted = !quoted;
            else if (c == ',' && !quoted) return i;
        }
        return -1;
    }
}
