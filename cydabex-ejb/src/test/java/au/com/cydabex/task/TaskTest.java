/*
 * Drives the task entity and search beans through JNDI and checks the path a task's status
 * follows. Create stores 3 and today's created date, start moves the status to 2, and complete
 * moves it to 1 and stamps the completed date. Any other step raises IllegalStateException and
 * stores nothing. The tests also check that create and update ignore the passed status and created
 * date, that removal and unknown keys end in FinderException, how the search filters combine, and
 * that an empty result throws NotFoundException.
 */
package au.com.cydabex.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import au.com.cydabex.exception.NotFoundException;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.ejb.FinderException;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Task beans through the embedded container, looked up as the actions look them up.
 */
public class TaskTest {
    private static TaskHome home;
    private static TaskSearch search;

    @BeforeClass
    public static void lookup() throws Exception {
        InitialContext ctx = new InitialContext();
        home = (TaskHome) ctx.lookup("au.com.cydabex.task.TaskHome");
        search = ((TaskSearchHome) ctx.lookup("au.com.cydabex.task.TaskSearchHome")).create();
    }

    private static Task create(String name, String person) throws Exception {
        TaskData data = new TaskData();
        data.setName(name);
        data.setPerson(person);
        data.setPriority(1);
        data.setDueDate(new Date());
        return home.create(data);
    }

    /**
     * Re-reads the row by key instead of using the task's own data, so the check sees what was
     * stored.
     */
    private static int status(Task task) throws Exception {
        return home.findByPrimaryKey(new TaskPK(task.getData().getId())).getData().getStatus();
    }

    /**
     * Dates are compared only to the day, in the default time zone, so the time of day of the
     * stored value does not matter.
     */
    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    @Test
    public void startThenComplete() throws Exception {
        Task task = create("Flow", "ann");
        task.start();
        assertEquals(2, status(task));
        task.complete();
        assertEquals(1, status(task));
        Date completed = home.findByPrimaryKey(new TaskPK(task.getData().getId())).getData().getCompletedDate();
        // Formatting only a non-null date keeps a missing completed date an ordinary assertion
        // failure instead of a NullPointerException.
        assertEquals(day(new Date()), completed == null ? null : day(completed));
    }

    @Test
    public void wrongStepsThrowAndStoreNothing() throws Exception {
        Task task = create("Wrong", "ann");
        // A new task is at 3 and may only start, so complete is refused. After start, a second
        // start is refused, and after complete both steps are refused. Each time the status stays
        // where the last allowed step left it.
        assertWrongStep(task, false);
        assertEquals(3, status(task));
        task.start();
        assertWrongStep(task, true);
        assertEquals(2, status(task));
        task.complete();
        assertWrongStep(task, true);
        assertWrongStep(task, false);
        assertEquals(1, status(task));
    }

    /**
     * The IllegalStateException is accepted anywhere in the cause chain, so it still counts when
     * wrapped by another exception; any other exception is rethrown and errors the test.
     */
    private static void assertWrongStep(Task task, boolean start) throws Exception {
        try {
            if (start) {
                task.start();
            } else {
                task.complete();
            }
            // fail throws AssertionError, which is not an Exception, so the catch below cannot
            // swallow it.
            fail("the step was allowed");
        } catch (Exception e) {
            Throwable cause = e;
            while (cause != null && !(cause instanceof IllegalStateException)) {
                cause = cause.getCause();
            }
            if (cause == null) {
                throw e;
            }
        }
    }

    @Test
    public void createStoresStatusThreeAndTodayWhateverIsPassed() throws Exception {
        TaskData data = new TaskData();
        data.setName("New");
        data.setStatus(1);
        // new Date(0) is the epoch, far from today, so storing today proves the passed created
        // date is ignored.
        data.setCreatedDate(new Date(0));
        data.setDueDate(new Date());
        int id = home.create(data).getData().getId();

        TaskData stored = home.findByPrimaryKey(new TaskPK(id)).getData();
        assertEquals(3, stored.getStatus());
        assertEquals(day(new Date()), day(stored.getCreatedDate()));
        assertNull(stored.getCompletedDate());
    }

    @Test
    public void updateKeepsIdStatusAndCreatedDate() throws Exception {
        Task task = create("Before", "ann");
        TaskData before = task.getData();
        TaskData data = new TaskData();
        data.setId(before.getId() + 1000);
        data.setName("After");
        data.setPerson("bob");
        data.setDescription("changed");
        data.setPriority(5);
        data.setStatus(1);
        data.setCreatedDate(new Date(0));
        // 86400000 ms is one day, so this is 365 days after the epoch; only the day part is
        // compared below.
        data.setDueDate(new Date(86400000L * 365));
        task.update(data);

        TaskData stored = home.findByPrimaryKey(new TaskPK(before.getId())).getData();
        assertEquals(before.getId(), stored.getId());
        assertEquals("After", stored.getName());
        assertEquals("bob", stored.getPerson());
        assertEquals("changed", stored.getDescription());
        assertEquals(5, stored.getPriority());
        assertEquals(day(data.getDueDate()), day(stored.getDueDate()));
        assertEquals(3, stored.getStatus());
        assertEquals(day(before.getCreatedDate()), day(stored.getCreatedDate()));
    }

    @Test
    public void removeThroughTheHomeDeletesTheRow() throws Exception {
        TaskPK pk = new TaskPK(create("Gone", "ann").getData().getId());
        home.remove(pk);
        try {
            home.findByPrimaryKey(pk);
            fail("a removed task was found");
        } catch (FinderException expected) {
        }
    }

    @Test(expected = FinderException.class)
    public void findOfAnUnknownKeyFails() throws Exception {
        home.findByPrimaryKey(new TaskPK(999999));
    }

    private static List search(String name, String person, Integer id, Integer status) throws Exception {
        TaskSearchCriteria crit = new TaskSearchCriteria();
        crit.setName(name);
        crit.setPerson(person);
        crit.setTaskId(id);
        crit.setStatus(status);
        return search.search(crit);
    }

    @Test
    public void searchFilters() throws Exception {
        // "Bu" matches Build house and both Bug hunt tasks by name, but only two belong to person
        // "searcher", which is matched whole since the "searcher2" task is left out.
        int build = create("Build house", "searcher").getData().getId();
        Task bug = create("Bug hunt", "searcher");
        bug.start();
        create("Bug hunt", "searcher2");

        assertEquals(2, search("Bu", "searcher", null, null).size());
        // An empty person and a zero id and status filter nothing, so both Bug hunt tasks are
        // found.
        assertEquals(2, search("Bug", "", Integer.valueOf(0), Integer.valueOf(0)).size());
        assertEquals(1, search(null, "searcher2", null, null).size());
        // Only the started Bug hunt has status 2.
        TaskData found = (TaskData) search("Bu", "searcher", null, Integer.valueOf(2)).get(0);
        assertEquals(bug.getData().getId(), found.getId());
        assertEquals(1, search(null, null, Integer.valueOf(build), null).size());
    }

    @Test(expected = NotFoundException.class)
    public void searchWithNoMatchThrowsNotFound() throws Exception {
        search(null, "nobody", null, null);
    }
}
