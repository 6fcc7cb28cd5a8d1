/*
 * Starts TomEE embedded once on a free port with the built web app and an in-memory database, then
 * drives the person and task pages over HTTP with form GETs and POSTs. Each test reads the
 * assigned id back from the returned page's id field and checks the HTML for expected fragments,
 * so the checks depend on the exact markup the pages render. Rows persist across tests, so each
 * test uses names no other test uses.
 */
package au.com.cydabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.tomee.embedded.Configuration;
import org.apache.tomee.embedded.Container;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The eight web jobs, sent as a browser sends them to the built war in TomEE embedded, over an
 * in-memory database of the tests' own.
 */
public class WebJobsTest {
    private static final HttpClient client = HttpClient.newHttpClient();
    /**
     * SHORT date style in the default locale, the same text form the task pages read and write, so
     * dates built here come back unchanged.
     */
    private static final DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
    private static Container container;
    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        // Set before the deploy below so it is in place when the app starts; the H2-style setting
        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive while no connection is open.
        System.setProperty("cydabex.db", "mem:cydabex;DB_CLOSE_DELAY=-1");
        int port;
        // Binding port 0 makes the system pick a free port; the socket is closed at once so the
        // container can bind the same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        container = new Container(new Configuration().http(port));
        // The path is relative to the working directory, so the web module must already be built
        // and the tests run from the server module's directory.
        container.deploy("cydabex", new File("../cydabex-web/target/cydabex"));
        base = "http://127.0.0.1:" + port + "/cydabex/";
    }

    @AfterClass
    public static void stop() {
        container.close();
    }

    /**
     * A null form sends a GET, and any other form is POSTed URL-encoded. Any status but 200 fails
     * with the page body as the message.
     */
    private static String send(String path, String form) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + path));
        if (form != null) {
            request.header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(form));
        }
        HttpResponse<String> response = client.send(request.build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(response.body(), 200, response.statusCode());
        return response.body();
    }

    private static String get(String path) throws Exception {
        return send(path, null);
    }

    /**
     * Arguments alternate name and value, and only values are URL-encoded, in UTF-8, so ("id",
     * "0", "name", "a b") becomes "id=0&name=a+b". An odd count throws
     * ArrayIndexOutOfBoundsException.
     */
    private static String post(String path, String... pairs) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < pairs.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(pairs[i]).append('=')
                    .append(URLEncoder.encode(pairs[i + 1], StandardCharsets.UTF_8));
        }
        return send(path, form.toString());
    }

    /**
     * Takes the first id field with a numeric value in the page, failing with the page as the
     * message when there is none.
     */
    private static int id(String page) {
        Matcher m = Pattern.compile("name=\"id\" value=\"(\\d+)\"").matcher(page);
        assertTrue(page, m.find());
        return Integer.parseInt(m.group(1));
    }

    private static String createPerson(String firstName, String surname) throws Exception {
        return post("createPerson.do", "id", "0", "firstName", firstName, "surname", surname, "otherNames", "",
                "company", "Acme", "status", "1", "description", "");
    }

    private static String createTask(String name, String person, String dueDate) throws Exception {
        return post("createTask.do", "id", "0", "name", name, "person", person, "priority", "2",
                "dueDate", dueDate, "description", "");
    }

    @Test
    public void searchPeople() throws Exception {
        // "Zo" picks Zoe but not Zack, while an empty personId and status 0 filter nothing. The
        // result links each id to openPerson.do.
        int zoe = id(createPerson("Zoe", "Finder"));
        createPerson("Zack", "Finder");
        String page = get("personSearch.do?firstName=Zo&surname=Finder&personId=&status=0");
        assertTrue(page, page.contains("openPerson.do") && page.contains("?id=" + zoe + "\">" + zoe + "<"));
        assertTrue(page.contains("Zoe") && !page.contains("Zack"));
        assertTrue(get("personSearch.do?firstName=&surname=Nobody&personId=&status=").contains("No results found"));
    }

    @Test
    public void createPerson() throws Exception {
        String page = createPerson("Cara", "Maker");
        int id = id(page);
        assertTrue(id > 0);
        assertTrue(page, page.contains("<h1>Person " + id + "</h1>") && page.contains("value=\"Cara\""));
        assertTrue(page.contains("updatePerson.do"));
    }

    @Test
    public void openPerson() throws Exception {
        int id = id(createPerson("Olga", "Opener"));
        String page = get("openPerson.do?id=" + id);
        assertTrue(page, page.contains("value=\"Olga\"") && page.contains("value=\"Opener\""));
        // An unknown id still answers 200, with a "Could not find" message.
        assertTrue(get("openPerson.do?id=999999").contains("Could not find 999999"));
    }

    @Test
    public void updatePerson() throws Exception {
        int id = id(createPerson("Uma", "Before"));
        post("updatePerson.do", "id", "" + id, "firstName", "Uma", "surname", "After", "otherNames", "Jane",
                "company", "Other", "status", "2", "description", "moved");
        String page = get("openPerson.do?id=" + id);
        assertTrue(page, page.contains("value=\"After\"") && page.contains("value=\"Other\"")
                && page.contains("name=\"status\" value=\"2\"") && page.contains(">moved</textarea>"));
    }

    @Test
    public void searchTasks() throws Exception {
        String due = df.format(new Date());
        int paint = id(createTask("Paint fence", "tom", due));
        createTask("Paint fence", "tomas", due);
        // Status 3 is a new task's status; person "tom" is matched whole, so the "tomas" task
        // stays out.
        String page = get("taskSearch.do?name=Pai&person=tom&taskId=&status=3");
        assertTrue(page, page.contains("?id=" + paint + "\">" + paint + "<"));
        assertFalse(page.contains("tomas"));
        assertTrue(get("taskSearch.do?name=Nothing&person=&taskId=0&status=0").contains("No results found"));
    }

    @Test
    public void createTask() throws Exception {
        // The task is due tomorrow; the page after create must show status 3 and a created date of
        // today in SHORT style.
        String page = createTask("Write report", "ann", df.format(new Date(System.currentTimeMillis() + 86400000L)));
        assertTrue(id(page) > 0);
        assertTrue(page, page.contains("Status 3") && page.contains("Created " + df.format(new Date())));
        assertTrue(createTask("Bad date", "ann", "not a date").contains("Unparseable date"));
        assertTrue(createTask("Bad date", "ann", "").contains("Unparseable date"));
        // Both bad-date creates must have stored nothing, so a search for their name finds no
        // results.
        assertTrue(get("taskSearch.do?name=Bad+date&person=&taskId=&status=").contains("No results found"));
    }

    @Test
    public void openTask() throws Exception {
        String due = df.format(new Date(System.currentTimeMillis() + 3 * 86400000L));
        int id = id(createTask("Open me", "ann", due));
        String page = get("openTask.do?id=" + id);
        // The due date comes back in the same SHORT text, and the completed date is empty for a
        // task never completed.
        assertTrue(page, page.contains("value=\"" + due + "\"") && page.contains("Completed </p>"));
        assertTrue(page.contains("value=\"Open me\""));
    }

    @Test
    public void updateTask() throws Exception {
        int id = id(createTask("Mow lawn", "ann", df.format(new Date())));
        String due = df.format(new Date(System.currentTimeMillis() + 7 * 86400000L));
        // Status 1 is posted, but the page must still show 3 and the original created date, so
        // update leaves both alone.
        post("updateTask.do", "id", "" + id, "name", "Mow lawns", "person", "bob", "priority", "5",
                "dueDate", due, "description", "both", "status", "1");
        String page = get("openTask.do?id=" + id);
        assertTrue(page, page.contains("value=\"Mow lawns\"") && page.contains("value=\"bob\"")
                && page.contains("name=\"priority\" value=\"5\"") && page.contains("value=\"" + due + "\""));
        assertTrue(page.contains("Status 3") && page.contains("Created " + df.format(new Date())));
    }
}
