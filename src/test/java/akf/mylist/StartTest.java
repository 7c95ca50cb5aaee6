/*
 * Robolectric start tests. The first test checks that a fresh start puts the template lists and
 * mylist.ini into the app folder and opens the demo list. The second opens another list from the
 * side menu, restarts the activity and checks that this list reopens and that an edited template
 * file survives the restart.
 */
package akf.mylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.objects.streams.File;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class StartTest extends AppTest {
    private static String read(String dir, String name) throws Exception {
        return Files.readString(Paths.get(dir, name));
    }

    @Test
    public void firstStartCopiesTemplatesAndShowsTheDemoList() throws Exception {
        start();
        b4xmainpage mp = mainPage();
        assertTrue(File.Exists(mp._gv_app_dir, "vorlage_Demo.lst"));
        assertTrue(File.Exists(mp._gv_app_dir, "vorlage_Getr\u00e4nke.lst"));
        assertTrue(File.Exists(mp._gv_app_dir, "mylist.ini"));
        assertEquals("vorlage_Demo", activity.getTitle().toString());
        assertEquals("_", main._lm_list.Get("Obst|_"));
        assertEquals(3, mp._clv._getsize());
    }

    @Test
    public void laterStartReopensTheLastListAndKeepsTheFiles() throws Exception {
        start();
        sideMenu("Liste laden", () -> pickLater(2));
        assertEquals("vorlage_Reisen", activity.getTitle().toString());
        String dir = mainPage()._gv_app_dir;
        assertTrue(read(dir, "mylist.ini").contains("LastPlan=vorlage_Reisen"));
        // Gives a template different content, so the assertion after the restart can show that a
        // template file already present is not copied over again.
        Files.writeString(Paths.get(dir, "vorlage_Demo.lst"), "#KATEGORIEN#\n[Eigenes]\n");

        // Takes the activity through pause, stop and destroy before starting it again, so the
        // second start runs on a new activity with the files that the first start left behind.
        controller.pause().stop().destroy();
        start();
        assertEquals("vorlage_Reisen", activity.getTitle().toString());
        assertEquals("_", main._lm_list.Get("Hygiene|_"));
        assertEquals(4, mainPage()._clv._getsize());
        assertEquals("#KATEGORIEN#\n[Eigenes]\n", read(dir, "vorlage_Demo.lst"));
        assertTrue(read(dir, "mylist.ini").contains("LastPlan=vorlage_Reisen"));
    }
}
