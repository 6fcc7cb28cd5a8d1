/*
 * Drives the person entity and search beans through JNDI, with the home and the search bean looked
 * up once and shared by every test. Rows created here are not cleaned up, so each test uses names
 * no other test uses and keys its checks on them. The tests check that update rewrites every field
 * but the key, that remove and unknown keys end in FinderException, how the search filters
 * combine, and that an empty result throws NotFoundException.
 */
package au.com.cydabex.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import au.com.cydabex.exception.NotFoundException;

import java.util.List;

import javax.ejb.FinderException;
import javax.naming.InitialContext;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The Person beans through the embedded container, looked up as the actions look them up.
 */
public class PersonTest {
    private static PersonHome home;
    private static PersonSearch search;

    @BeforeClass
    public static void lookup() throws Exception {
        InitialContext ctx = new InitialContext();
        home = (PersonHome) ctx.lookup("au.com.cydabex.person.PersonHome");
        search = ((PersonSearchHome) ctx.lookup("au.com.cydabex.person.PersonSearchHome")).create();
    }

    private static Person create(String firstName, String surname, int status) throws Exception {
        PersonData data = new PersonData();
        data.setFirstName(firstName);
        data.setSurname(surname);
        data.setStatus(status);
        return home.create(data);
    }

    private static List search(String firstName, String surname, Integer id, Integer status) throws Exception {
        PersonSearchCriteria crit = new PersonSearchCriteria();
        crit.setFirstName(firstName);
        crit.setSurname(surname);
        crit.setPersonId(id);
        crit.setStatus(status);
        return search.search(crit);
    }

    @Test
    public void updateChangesEveryFieldButTheId() throws Exception {
        Person person = create("Ann", "Update", 1);
        int id = person.getData().getId();
        PersonData data = new PersonData();
        // An id 1000 past the real one checks that update keeps the key; the re-read by the
        // original key below must still find the row with its id unchanged.
        data.setId(id + 1000);
        data.setFirstName("Anna");
        data.setSurname("Updated");
        data.setOtherNames("Maria");
        data.setCompany("Acme");
        data.setStatus(2);
        data.setDescription("changed");
        person.update(data);

        PersonData stored = home.findByPrimaryKey(new PersonPK(id)).getData();
        assertEquals(id, stored.getId());
        assertEquals("Anna", stored.getFirstName());
        assertEquals("Updated", stored.getSurname());
        assertEquals("Maria", stored.getOtherNames());
        assertEquals("Acme", stored.getCompany());
        assertEquals(2, stored.getStatus());
        assertEquals("changed", stored.getDescription());
    }

    @Test
    public void removeDeletesTheRow() throws Exception {
        Person person = create("Rem", "Oved", 1);
        PersonPK pk = new PersonPK(person.getData().getId());
        person.remove();
        try {
            home.findByPrimaryKey(pk);
            fail("a removed person was found");
        } catch (FinderException expected) {
        }
    }

    @Test(expected = FinderException.class)
    public void findOfAnUnknownKeyFails() throws Exception {
        home.findByPrimaryKey(new PersonPK(999999));
    }

    @Test
    public void searchFilters() throws Exception {
        // All three surnames begin with Searchsmith, so the surname filter "Searchsmith" matches
        // all three as a partial match, while first name "Jo" matches Jo and John but not Mary.
        int jo = create("Jo", "Searchsmith", 1).getData().getId();
        int john = create("John", "Searchsmith", 2).getData().getId();
        create("Mary", "Searchsmithers", 1);

        assertEquals(2, search("Jo", "Searchsmith", null, null).size());
        // An empty first name and a zero id and status are treated as not given, so this finds the
        // same three rows as the null filters on the next line.
        assertEquals(3, search("", "Searchsmith", Integer.valueOf(0), Integer.valueOf(0)).size());
        assertEquals(3, search(null, "Searchsmith", null, null).size());
        // Only John has status 2 among the "Jo" rows, so the single result must be his.
        PersonData found = (PersonData) search("Jo", null, null, Integer.valueOf(2)).get(0);
        assertEquals(john, found.getId());
        assertEquals(1, search(null, null, Integer.valueOf(jo), null).size());
    }

    @Test(expected = NotFoundException.class)
    public void searchWithNoMatchThrowsNotFound() throws Exception {
        search("Nobody", null, null, null);
    }
}
