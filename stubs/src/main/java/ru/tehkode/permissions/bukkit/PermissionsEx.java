package ru.tehkode.permissions.bukkit;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Objects;

import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

import ru.tehkode.permissions.PermissionUser;

/**
 * Stand-in for PermissionsEx: reads the user's prefix and suffix from permissions.yml in the
 * folder the server runs from (users: NAME: prefix: ..., suffix: ...); one not set is "".
 */
public class PermissionsEx {
    public static PermissionUser getUser(Player player) {
        // Rereads permissions.yml on each call; PermissionsEx keeps loaded users in memory.
        try (Reader reader = Files.newBufferedReader(Path.of("permissions.yml"))) {
            Map<String, Map<String, Map<String, Object>>> permissions = new Yaml().load(reader);
            Map<String, Object> user = permissions.get("users").getOrDefault(player.getName(), Map.of());
            return new PermissionUser(Objects.toString(user.get("prefix"), ""), Objects.toString(user.get("suffix"), ""));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
