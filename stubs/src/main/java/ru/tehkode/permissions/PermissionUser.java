package ru.tehkode.permissions;

/** Stand-in for PermissionsEx's PermissionUser: a user's prefix and suffix. */
public class PermissionUser {
    private final String prefix;
    private final String suffix;

    public PermissionUser(String prefix, String suffix) {
        this.prefix = prefix;
        this.suffix = suffix;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getSuffix() {
        return suffix;
    }
}
