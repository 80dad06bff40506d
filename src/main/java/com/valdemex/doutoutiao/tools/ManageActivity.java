/*
 * Remembers which names have been registered, using a HashMap as a set, through one lazily created
 * shared instance.
 */
package com.valdemex.doutoutiao.tools;

import java.util.HashMap;

public class ManageActivity {
    /**
     * Only the keys matter; the stored value "1" is never read.
     */
    private HashMap<String, String> map = new HashMap<>();

    public static ManageActivity manageActivity = null;

    public static ManageActivity getInstance() {
        if (manageActivity == null) {
            manageActivity = new ManageActivity();
        }
        return manageActivity;
    }

    public boolean isActivity(String activityName) {
        if (map.containsKey(activityName)) {
            return true;
        } else {
            return false;
        }
    }

    public void addActivity(String className) {
        // Adding a name that is already present changes nothing, so a single remove clears it
        // however many adds came before.
        if (!map.containsKey(className)) {
            map.put(className, "1");
        }
    }

    public void removeActivity(String className) {
        if (map.containsKey(className)) {
            map.remove(className);
        }
    }
}
