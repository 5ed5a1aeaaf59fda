// Stand-in for net.minecraft.server.packs.resources.Resource: members the mod calls, written from its calls.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** One resource file (here: a URL on the class path). */
public class Resource {
    private final String sourcePackId;
    private final URL url;

    public Resource(String sourcePackId, URL url) { this.sourcePackId = sourcePackId; this.url = url; }

    public InputStream m_215507_() throws IOException { return url.openStream(); }
    public InputStream open() throws IOException { return m_215507_(); }
    public BufferedReader m_215508_() throws IOException { return new BufferedReader(new InputStreamReader(m_215507_(), StandardCharsets.UTF_8)); }
    public BufferedReader openAsReader() throws IOException { return m_215508_(); }
    public String m_215506_() { return sourcePackId; }
    public String sourcePackId() { return sourcePackId; }
    public URL url() { return url; }
}
