/*
 * Stands in for the provisioning server, the server that carries out provisioning actions on the
 * target clusters; this machine stands in for every target cluster and its nodes, and the work is
 * done for real here. JDK only, on the loopback address.
 *
 *     java stubs/rhpserver/RhpServer.java PORT COMMAND_DIR
 *
 * PORT 0 takes any free port; the server prints its URL (http://127.0.0.1:PORT), the value of the
 * setting rhp.server.url. COMMAND_DIR holds the commands that executeCommand runs (stubs/bin).
 *
 * Wire format (the same as oracle.cluster.gridhome.client.ClientFactory): one HTTP POST whose body
 * is form-urlencoded, the field "action" holding the action name and one field per option; the
 * answer is UTF-8 text of lines joined by '\n', each line URL-encoded: the success flag, the
 * exception message (empty for none), then the output lines.
 *
 * Actions: transferDir copies SOURCE_DIR's tree into DEST_DIR; executeCommand runs COMMAND with
 * COMMAND_ARGS split on ';' and only the ENV entries (NAME=VALUE joined by ';') and PATH in its
 * environment, answering [success, exit code, output lines...]; addDatabase, moveDatabase,
 * upgradeDatabase, moveGihome and upgradeGihome read their arguments from COMMAND_ARGS ("-name
 * value" pairs and "-flag" alone, joined by ';') and keep in memory where each database is and
 * which places the grid homes have left.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class RhpServer
{
    /** A failed action: its message is the answer's exception message. */
    static class ActionFailed extends Exception
    {
        ActionFailed(String message)
        {
            super(message);
        }
    }

    private static Path s_commandDir;

    /** Database name to the working copy it runs on. */
    private static final Map<String, String> s_databases = new HashMap<>();

    /** The places that a grid home was moved or upgraded away from. */
    private static final Set<String> s_gihomesLeft = new HashSet<>();

    public static void main(String[] args) throws IOException
    {
        s_commandDir = Paths.get(args[1]).toAbsolutePath();
        HttpServer server = HttpServer.create(
            new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/", RhpServer::handle);
        server.start();
        InetSocketAddress address = server.getAddress();
        System.out.println("http://" + address.getAddress().getHostAddress() + ":" + address.getPort());
        System.out.flush();
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException
    {
        Map<String, String> options = decode(
            new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "&", "=");
        List<String> answer = new ArrayList<>(List.of("true", ""));
        try
        {
            answer.addAll(perform(options.getOrDefault("action", ""), options));
        }
        catch (ActionFailed | IOException | RuntimeException e)
        {
            answer = List.of("false", String.valueOf(e.getMessage()));
        }
        byte[] body = answer.stream().map(line -> URLEncoder.encode(line, StandardCharsets.UTF_8))
            .collect(Collectors.joining("\n")).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(body);
        }
    }

    private static List<String> perform(String action, Map<String, String> options)
        throws ActionFailed, IOException
    {
        if (action.equals("transferDir"))
            return transferDir(Paths.get(need(options, "source_dir")), Paths.get(need(options, "dest_dir")));
        if (action.equals("executeCommand"))
            return executeCommand(options);

        // the other actions: their arguments, "-name value" or "-flag" (stored as "true")
        Map<String, String> args = new HashMap<>();
        String[] words = options.getOrDefault("command_args", "").split(";");
        for (int i = 0; i < words.length; i++)
            if (words[i].startsWith("-"))
                args.put(words[i].substring(1),
                    i + 1 < words.length && !words[i + 1].startsWith("-") ? words[++i] : "true");
        String who = " for " + need(options, "user");
        switch (action)
        {
        case "addDatabase":
            return List.of(addDatabase(args) + who);
        case "moveDatabase":
        case "upgradeDatabase":
            return moveDatabases(action, args, who);
        case "moveGihome":
        case "upgradeGihome":
            return List.of(moveGihome(action, args) + who);
        default:
            throw new ActionFailed("Unknown action " + action);
        }
    }

    private static String need(Map<String, String> values, String name) throws ActionFailed
    {
        String value = values.get(name);
        if (value == null || value.isBlank())
            throw new ActionFailed("The argument " + name + " is missing");
        return value;
    }

    private static Map<String, String> decode(String text, String separator, String assign)
    {
        Map<String, String> values = new HashMap<>();
        for (String entry : text.split(separator))
        {
            String[] nameValue = entry.split(assign, 2);
            if (nameValue.length == 2)
                values.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                    URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
        }
        return values;
    }

    private static List<String> transferDir(Path source, Path dest) throws ActionFailed, IOException
    {
        if (!Files.isDirectory(source))
            throw new ActionFailed("The source directory " + source + " does not exist");
        List<Path> paths;
        try (Stream<Path> tree = Files.walk(source))
        {
            paths = tree.collect(Collectors.toList());
        }
        for (Path path : paths)
        {
            Path target = dest.resolve(source.relativize(path).toString());
            if (Files.isDirectory(path))
                Files.createDirectories(target);
            else
                Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
        }
        return List.of("copied " + (paths.size() - 1) + " entries from " + source + " to " + dest);
    }

    private static List<String> executeCommand(Map<String, String> options)
        throws ActionFailed, IOException
    {
        List<String> command = new ArrayList<>(List.of(
            s_commandDir.resolve(new File(need(options, "command")).getName()).toString()));
        if (options.containsKey("command_args"))
            command.addAll(Arrays.asList(options.get("command_args").split(";")));
        ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
        Map<String, String> env = builder.environment();
        String path = env.get("PATH");
        env.clear();
        env.put("PATH", path);
        env.putAll(decode(options.getOrDefault("env", ""), ";", "="));
        Process process = builder.start();
        List<String> output = new String(process.getInputStream().readAllBytes()).lines()
            .collect(Collectors.toList());
        int code;
        try
        {
            code = process.waitFor();
        }
        catch (InterruptedException e)
        {
            throw new ActionFailed("Interrupted while running " + command.get(0));
        }
        List<String> answer = new ArrayList<>(List.of(String.valueOf(code == 0), String.valueOf(code)));
        answer.addAll(output);
        return answer;
    }

    private static String addDatabase(Map<String, String> args) throws ActionFailed
    {
        String name = need(args, "dbname");
        String workingCopy = need(args, "workingcopy");
        String place;
        if (args.containsKey("node"))
            place = "on the nodes " + args.get("node");
        else if (args.containsKey("serverpool"))
            place = "in the server pool " + args.get("serverpool");
        else
            place = "in the new server pool " + need(args, "newpool") + " of cardinality "
                + need(args, "cardinality");
        if (s_databases.containsKey(name))
            throw new ActionFailed("The database " + name + " already exists");
        s_databases.put(name, workingCopy);
        return "database " + name + " added on the working copy " + workingCopy + " " + place;
    }

    /**
     * Moves (to -newworkingcopy) or upgrades (to -destworkingcopy) the database named by -dbname,
     * or for a move without one, every database on the source (-oldworkingcopy or
     * -sourcehome_path).
     */
    private static List<String> moveDatabases(String action, Map<String, String> args, String who)
        throws ActionFailed
    {
        boolean move = action.equals("moveDatabase");
        String dest = need(args, move ? "newworkingcopy" : "destworkingcopy");
        List<String> names = new ArrayList<>();
        if (args.containsKey("dbname") || !move)
            names.add(need(args, "dbname"));
        else
        {
            String source = args.containsKey("oldworkingcopy") ? args.get("oldworkingcopy")
                : need(args, "sourcehome_path");
            s_databases.forEach((name, workingCopy) ->
            {
                if (workingCopy.equals(source))
                    names.add(name);
            });
            if (names.isEmpty())
                throw new ActionFailed("No database was added on " + source);
        }
        String how = Stream.of("nonrolling", "smartmove", "batches", "image")
            .filter(args::containsKey).map(name -> " -" + name + " " + args.get(name))
            .collect(Collectors.joining());
        List<String> lines = new ArrayList<>();
        for (String name : names)
        {
            String from = s_databases.get(name);
            if (from == null)
                throw new ActionFailed("The database " + name + " was never added");
            s_databases.put(name, dest);
            lines.add("database " + name + (move ? " moved" : " upgraded") + " from " + from + " to "
                + dest + how + who);
        }
        return lines;
    }

    /**
     * Moves or upgrades the grid home from its source (-oldworkingcopy or -sourcehome_path), which
     * it must not have left before; an upgrade also needs -targetnode.
     */
    private static String moveGihome(String action, Map<String, String> args) throws ActionFailed
    {
        String dest = need(args, "destworkingcopy");
        String source = args.containsKey("oldworkingcopy") ? args.get("oldworkingcopy")
            : need(args, "sourcehome_path");
        String node = action.equals("upgradeGihome") ? " starting on " + need(args, "targetnode") : "";
        if (!s_gihomesLeft.add(source))
            throw new ActionFailed("The grid home has left " + source);
        s_gihomesLeft.remove(dest);
        return "grid home " + (node.isEmpty() ? "moved" : "upgraded") + " from " + source + " to "
            + dest + node;
    }
}
