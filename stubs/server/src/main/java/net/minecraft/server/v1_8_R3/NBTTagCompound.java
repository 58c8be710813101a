// Stand-in for the server's NBT compound, holding string values only.
package net.minecraft.server.v1_8_R3;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {
    public final Map<String, String> map = new HashMap<>();

    public void setString(String key, String value) {
        map.put(key, value);
    }

    public String getString(String key) {
        return map.getOrDefault(key, "");
    }

    public boolean hasKey(String key) {
        return map.containsKey(key);
    }
}
