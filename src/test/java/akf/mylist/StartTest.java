package akf.mylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import anywheresoftware.b4a.objects.streams.File;

import org.junit.Test;

public class StartTest extends AppTest {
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
}
