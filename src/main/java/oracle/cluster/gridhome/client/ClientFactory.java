package oracle.cluster.gridhome.client;

import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import oracle.ops.mgmt.trace.Trace;

/**
 * Hands actions to the provisioning server at the URL in the system property rhp.server.url.
 * <p>
 * Wire format (the stand-in stubs/rhpserver/RhpServer.java reads and writes the same): one HTTP
 * POST whose body is form-urlencoded, the field "action" holding the action name and one field
 * per option; the answer is UTF-8 text of lines joined by '\n', each line URL-encoded: the
 * success flag ("true" or "false"), the exception message (empty for none), then the output
 * lines.
 */
public class ClientFactory
{
    public static ClientFactory getInstance()
    {
        return new ClientFactory();
    }

    /**
     * Sends the action with its options and returns what the server answered.
     * @throws InvalidActionArgumentException for a blank action name
     * @throws GridHomeActionException when the server cannot be reached or its answer cannot be
     *         read
     */
    public GridHomeActionResult submitAction(String action, Map<String, String> options)
        throws InvalidActionArgumentException, GridHomeActionException
    {
        if (action == null || action.trim().isEmpty())
            throw new InvalidActionArgumentException("The action name is blank");

        String url = System.getProperty("rhp.server.url");
        if (url == null)
            throw new GridHomeActionException("The setting rhp.server.url is not set");

        StringBuilder body = new StringBuilder("action=").append(encode(action));
        for (Map.Entry<String, String> option : options.entrySet())
            body.append('&').append(encode(option.getKey())).append('=')
                .append(encode(option.getValue()));

        // option values may hold secrets: only the action is traced
        Trace.out("posting action %s to %s", action, url);
        try
        {
            HttpResponse<String> response = HttpClient.newHttpClient().send(
                HttpRequest.newBuilder(URI.create(url))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(body.toString())).build(),
                HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            String[] lines = response.body().split("\n", -1);
            if (response.statusCode() != 200 || lines.length < 2
                || !lines[0].matches("true|false"))
                throw new GridHomeActionException("Unreadable answer from " + url + ": HTTP "
                    + response.statusCode() + " " + lines[0]);

            String[] output = new String[lines.length - 2];
            for (int i = 0; i < output.length; i++)
                output[i] = URLDecoder.decode(lines[i + 2], StandardCharsets.UTF_8);
            String message = URLDecoder.decode(lines[1], StandardCharsets.UTF_8);
            return new GridHomeActionResult(Boolean.parseBoolean(lines[0]), output,
                message.isEmpty() ? null : message);
        }
        catch (IOException | IllegalArgumentException e)
        {
            throw new GridHomeActionException("No readable answer from the provisioning server at "
                + url + ": " + e);
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
            throw new GridHomeActionException("Interrupted while waiting for " + url);
        }
    }

    private static String encode(String text)
    {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
