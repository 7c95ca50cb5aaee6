package akf.mylist;

import adr.stringfunctions.stringfunctions;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.dialogs.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public B4XViewWrapper _root = null;
    public Timer _tmr = null;
    public Timer _tmrmsg = null;
    public stringfunctions _sf = null;
    public String _gv_app_dir = "";
    public String _gv_ini_file = "";
    public String _gv_liste = "";
    public String _gv_fname = "";
    public String _gv_last_search = "";
    public List _lt_ini = null;
    public List _lt_files = null;
    public List _lt_draft = null;
    public ImageViewWrapper _shiv = null;
    public LabelWrapper _toastlbl = null;
    public ImageViewWrapper _showchkiv = null;
    public ImageViewWrapper _hidechkiv = null;
    public PanelWrapper _backpnl = null;
    public b4xseekbar _volbar = null;
    public LabelWrapper _vollbl = null;

    /**
     * The return value is always empty; the chosen name is left in _gv_fname. Cancelling the name
     * dialog leaves _gv_fname at its prefilled value, while cancelling the overwrite question
     * clears it.
     */
    public String _getfilename() throws Exception {
        InputDialog _input = new InputDialog();
        int _dr;
        int _rslt;
        while (true) {
            // The demo template is never offered as the default name, so the field starts empty;
            // any other list prefills its own name.
            if (_gv_liste.equals("vorlage_Demo")) {
                _gv_fname = "";
            } else {
                _gv_fname = _gv_liste;
            }
            // plain text input
            _input.setInputType(1);
            _input.setInput(_gv_fname);
            // ask until a name is entered or the dialog is cancelled
            while (true) {
                _dr = _input.Show("Bitte einen Namen f\u00fcr die Liste angeben", "Liste sichern", "Ok", "Abbrechen", "",
                        ba, (Bitmap) Common.Null);
                if (_dr == DialogResponse.CANCEL) {
                    return "";
                }
                _gv_fname = _input.getInput();
                if (!_gv_fname.equals("")) {
                    break;
                }
            }
            // The name is free, so it stays in _gv_fname and no question is asked.
            if (!_liste_exist(_gv_fname)) {
                return "";
            }
            _rslt = Common.Msgbox2(BA.ObjectToCharSequence("Es gibt bereits eine Liste unter dem Namen." + Common.CRLF
                            + "Soll diese \u00fcberschrieben werden ?"), BA.ObjectToCharSequence("Hinweis"),
                    "Ja", "Abbrechen", "Nein", (Bitmap) Common.Null, ba);
            if (_rslt == DialogResponse.CANCEL) {
                _gv_fname = "";
                return "";
            }
            // "Nein" starts over with a freshly prefilled dialog rather than keeping the rejected
            // name.
            if (_rslt == DialogResponse.NEGATIVE) {
                continue;
            }
            // "Ja" keeps the existing name in _gv_fname, so the caller overwrites that list.
            if (_rslt == DialogResponse.POSITIVE) {
                return "";
            }
        }
    }

    /**
     * Runs the resumable sub up to its first wait and hands back the wrapper, so the caller can
     * wait for its completion.
     */
    public Common.ResumableSubWrapper _getmenge(String _vkz, String _list_id) throws Exception {
        ResumableSub_GetMenge rsub = new ResumableSub_GetMenge(this, _vkz, _list_id);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public String _helpiv_click() throws Exception {
        akffiles._call_help(ba, "#Grundliste");
        return "";
    }

    public String _hide_checked() throws Exception {
        String _key;
        String _value;
        boolean _remove = false;
        // walk backwards so removing an entry does not shift the ones still to be checked
        for (int _i = main._lm_list.getSize() - 1; _i >= 0; _i--) {
            _key = BA.ObjectToString(main._lm_list.GetKeyAt(_i));
            _value = BA.ObjectToString(main._lm_list.GetValueAt(_i));
            // Entries whose key has "_" as its second "|" field are never removed, whatever their
            // value says.
            if (!akfstrings._cutstring(ba, _key, "|", 2).equals("_")) {
                if (akfstrings._cutstring(ba, _value, "", 3).equals("X")) {
                    main._lm_list.Remove(_key);
                    _remove = true;
                }
            }
        }
        // The list view is rebuilt only when at least one entry was removed.
        if (_remove) {
            _build_listview();
        }
        return "";
    }

    /**
     * Only lines after a "#PARAMETER#" header are read, up to the next "#" line. Each key is
     * matched on a prefix whose length equals the key's own length, so "TextSize=" uses 9. For
     * flags, a value of "X" means true and anything else, including empty, means false. Keys may
     * appear in any order.
     */
    public String _ini_file_read() throws Exception {
        String _value;
        boolean _parasection = false;
        boolean _skip = false;
        _lt_ini = akffiles._read_file_enc(ba, _gv_app_dir, _gv_ini_file);
        int limit = _lt_ini.getSize() - 1;
        for (int _i = 0; _i <= limit; _i++) {
            _value = BA.ObjectToString(_lt_ini.Get(_i));
            // a line starting with "#" opens a section; only the parameter section is read
            if (_sf._vvv6(_value, 1L).equals("#")) {
                if (_sf._vvv6(_value, 11L).equals("#PARAMETER#")) {
                    _parasection = true;
                    // The header line itself must not be matched as a key, so it is skipped once.
                    _skip = true;
                } else {
                    _parasection = false;
                }
            }
            if (_parasection) {
                if (_skip) {
                    _skip = false;
                } else {
                    if (_sf._vvv6(_value, 4L).equals("UID=")) {
                        main._gv_uid = akfstrings._cutstring(ba, _value, "=", 2);
                    }
                    if (_sf._vvv6(_value, 12L).equals("UseIconSet2=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_use_icon2 = true;
                        } else {
                            main._gv_use_icon2 = false;
                        }
                    }
                    if (_sf._vvv6(_value, 12L).equals("HideStroked=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_hide_stroked = true;
                        } else {
                            main._gv_hide_stroked = false;
                        }
                    }
                    if (_sf._vvv6(_value, 12L).equals("OnlyChecked=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_only_checked = true;
                        } else {
                            main._gv_only_checked = false;
                        }
                    }
                    if (_sf._vvv6(_value, 14L).equals("OnCatEditElem=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_on_cat_edit_elem = true;
                        } else {
                            main._gv_on_cat_edit_elem = false;
                        }
                    }
                    if (_sf._vvv6(_value, 14L).equals("CatToggleMode=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_cat_toggle_mode = true;
                        } else {
                            main._gv_cat_toggle_mode = false;
                        }
                    }
                    if (_sf._vvv6(_value, 10L).equals("StartLast=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_start_last = true;
                        } else {
                            main._gv_start_last = false;
                        }
                    }
                    if (_sf._vvv6(_value, 9L).equals("LastPlan=")) {
                        _gv_liste = akfstrings._cutstring(ba, _value, "=", 2);
                    }
                    if (_sf._vvv6(_value, 9L).equals("StartExp=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_start_expanded = true;
                        } else {
                            main._gv_start_expanded = false;
                        }
                    }
                    if (_sf._vvv6(_value, 8L).equals("OpenExp=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_open_expanded = true;
                        } else {
                            main._gv_open_expanded = false;
                        }
                    }
                    if (_sf._vvv6(_value, 12L).equals("AbortSearch=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_abort_search = true;
                        } else {
                            main._gv_abort_search = false;
                        }
                    }
                    if (_sf._vvv6(_value, 9L).equals("TextSize=")) {
                        // A non-numeric or empty value makes Double.parseDouble throw, and the
                        // exception leaves this method. A fraction such as "20.5" is cut to 20.
                        main._gv_tsize = (int) Double.parseDouble(akfstrings._cutstring(ba, _value, "=", 2));
                    }
                    if (_sf._vvv6(_value, 9L).equals("AutoSave=")) {
                        main._gv_autosave = (int) Double.parseDouble(akfstrings._cutstring(ba, _value, "=", 2));
                    }
                    if (_sf._vvv6(_value, 9L).equals("AutoDark=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_autodark = true;
                        } else {
                            main._gv_autodark = false;
                        }
                    }
                    if (_sf._vvv6(_value, 8L).equals("ConfEnd=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_conf_end = true;
                        } else {
                            main._gv_conf_end = false;
                        }
                    }
                    if (_sf._vvv6(_value, 8L).equals("ConfCat=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_conf_cat = true;
                        } else {
                            main._gv_conf_cat = false;
                        }
                    }
                    if (_sf._vvv6(_value, 9L).equals("ConfElem=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_conf_elem = true;
                        } else {
                            main._gv_conf_elem = false;
                        }
                    }
                    if (_sf._vvv6(_value, 9L).equals("ConfCust=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_conf_cust = true;
                        } else {
                            main._gv_conf_cust = false;
                        }
                    }
                    if (_sf._vvv6(_value, 8L).equals("ConfDel=")) {
                        if (akfstrings._cutstring(ba, _value, "=", 2).equals("X")) {
                            main._gv_conf_del = true;
                        } else {
                            main._gv_conf_del = false;
                        }
                    }
                }
            }
        }
        // These three flags always end up false after reading, whatever the file holds.
        main._gv_autodark = false;
        main._gv_hide_stroked = false;
        main._gv_only_checked = false;
        return "";
    }

    /**
     * Overwrites fixed slots 0 to 19 of _lt_ini, so the list must already hold at least 20 lines
     * from an earlier read. Lines after slot 19 are written back unchanged. A flag is written as
     * "X" or as an empty value, which the reader treats as false.
     */
    public String _ini_file_write() throws Exception {
        String _value;
        _lt_ini.Set(0, "#PARAMETER#");
        _value = "UID=" + main._gv_uid;
        _lt_ini.Set(1, _value);
        if (main._gv_use_icon2) {
            _value = "UseIconSet2=X";
        } else {
            _value = "UseIconSet2=";
        }
        _lt_ini.Set(2, _value);
        if (main._gv_hide_stroked) {
            _value = "HideStroked=X";
        } else {
            _value = "HideStroked=";
        }
        _lt_ini.Set(3, _value);
        if (main._gv_only_checked) {
            _value = "OnlyChecked=X";
        } else {
            _value = "OnlyChecked=";
        }
        _lt_ini.Set(4, _value);
        if (main._gv_on_cat_edit_elem) {
            _value = "OnCatEditElem=X";
        } else {
            _value = "OnCatEditElem=";
        }
        _lt_ini.Set(5, _value);
        if (main._gv_cat_toggle_mode) {
            _value = "CatToggleMode=X";
        } else {
            _value = "CatToggleMode=";
        }
        _lt_ini.Set(6, _value);
        if (main._gv_start_last) {
            _value = "StartLast=X";
        } else {
            _value = "StartLast=";
        }
        _lt_ini.Set(7, _value);
        _value = "LastPlan=" + _gv_liste;
        _lt_ini.Set(8, _value);
        if (main._gv_start_expanded) {
            _value = "StartExp=X";
        } else {
            _value = "StartExp=";
        }
        _lt_ini.Set(9, _value);
        if (main._gv_open_expanded) {
            _value = "OpenExp=X";
        } else {
            _value = "OpenExp=";
        }
        _lt_ini.Set(10, _value);
        if (main._gv_abort_search) {
            _value = "AbortSearch=X";
        } else {
            _value = "AbortSearch=";
        }
        _lt_ini.Set(11, _value);
        _value = "TextSize=" + BA.NumberToString(main._gv_tsize);
        _lt_ini.Set(12, _value);
        _value = "AutoSave=" + BA.NumberToString(main._gv_autosave);
        _lt_ini.Set(13, _value);
        if (main._gv_autodark) {
            _value = "AutoDark=X";
        } else {
            _value = "AutoDark=";
        }
        _lt_ini.Set(14, _value);
        if (main._gv_conf_end) {
            _value = "ConfEnd=X";
        } else {
            _value = "ConfEnd=";
        }
        _lt_ini.Set(15, _value);
        if (main._gv_conf_cat) {
            _value = "ConfCat=X";
        } else {
            _value = "ConfCat=";
        }
        _lt_ini.Set(16, _value);
        if (main._gv_conf_elem) {
            _value = "ConfElem=X";
        } else {
            _value = "ConfElem=";
        }
        _lt_ini.Set(17, _value);
        if (main._gv_conf_cust) {
            _value = "ConfCust=X";
        } else {
            _value = "ConfCust=";
        }
        _lt_ini.Set(18, _value);
        if (main._gv_conf_del) {
            _value = "ConfDel=X";
        } else {
            _value = "ConfDel=";
        }
        _lt_ini.Set(19, _value);
        akffiles._write_file_enc(ba, _gv_app_dir, _gv_ini_file, _lt_ini);
        return "";
    }

    public String _initialization() throws Exception {
        RuntimePermissions _perm = new RuntimePermissions();
        List _lt_vorlage = new List();
        main._gv_update = false;
        main._gv_open_cat = "";
        // Uses external app storage when writable, otherwise internal storage. All list and ini
        // files live in this one directory.
        if (File.getExternalWritable()) {
            _gv_app_dir = _perm.GetSafeDirDefaultExternal("");
        } else {
            _gv_app_dir = File.getDirInternal();
        }
        _gv_ini_file = "mylist.ini";
        // copy the bundled template lists on first start
        if (!File.Exists(_gv_app_dir, "vorlage_demo.lst")) {
            _lt_draft.Initialize();
            _lt_vorlage.Initialize();
            _lt_vorlage.Add("vorlage_Demo");
            _lt_vorlage.Add("vorlage_Getraenke");
            _lt_vorlage.Add("vorlage_Supermarkt");
            _lt_vorlage.Add("vorlage_Reisen");
            if (_lt_vorlage.getSize() > 0) {
                int limit = _lt_vorlage.getSize() - 1;
                for (int _i = 0; _i <= limit; _i++) {
                    String _key = BA.ObjectToString(_lt_vorlage.Get(_i)) + ".lst";
                    // the asset name has no umlaut, the target file does
                    String _target;
                    if (_key.equals("vorlage_Getraenke.lst")) {
                        _target = "vorlage_Getr\u00e4nke.lst";
                    } else {
                        _target = _key;
                    }
                    // Existing files are never overwritten. Only newly copied templates are added
                    // to _lt_draft, without their extension.
                    if (!File.Exists(_gv_app_dir, _target)) {
                        try {
                            File.Copy(File.getDirAssets(), _key, _gv_app_dir, _target);
                            _lt_draft.Add(akffiles._cutextension(ba, _target));
                        } catch (Exception e) {
                            ba.setLastException(e);
                            B4XViewWrapper.XUI.MsgboxAsync(ba,
                                    BA.ObjectToCharSequence("Die Datei\n\n   " + _key + "\n\nexistiert nicht"),
                                    BA.ObjectToCharSequence("Fehlerhinweis"));
                            // A failed copy ends initialization here, so the ini file, timers and
                            // list loading are all skipped.
                            return "";
                        }
                    }
                }
            }
        } else {
            // On later starts the template list is every file in the app directory that starts
            // with "vorlage_".
            _lt_draft = akffiles._getfilelist(ba, _gv_app_dir, "vorlage_", true, true);
        }
        _liste_sort("VORLAGE");
        // A missing ini file is restored from the assets before reading, because _ini_file_read
        // and _ini_file_write rely on its lines.
        if (!File.Exists(_gv_app_dir, _gv_ini_file)) {
            try {
                File.Copy(File.getDirAssets(), _gv_ini_file, _gv_app_dir, _gv_ini_file);
            } catch (Exception e) {
                ba.setLastException(e);
                B4XViewWrapper.XUI.MsgboxAsync(ba,
                        BA.ObjectToCharSequence("Die Datei\n\n   " + _gv_ini_file + "\n\nexistiert nicht"),
                        BA.ObjectToCharSequence("Fehlerhinweis"));
                return "";
            }
        }
        _ini_file_read();
        if (main._gv_hide_stroked) {
            _shiv.setBitmap(_showchkiv.getBitmap());
            Common.ToastMessageShow(BA.ObjectToCharSequence("Durchgestrichene Elemente sind ausgeblendet"), true);
        } else {
            _shiv.setBitmap(_hidechkiv.getBitmap());
        }
        // Text sizes 18, 20, 22 and 24 map to row heights of 40, 45, 50 and 55 dip. Any other size
        // leaves the item height unchanged.
        switch (BA.switchObjectToInt(main._gv_tsize, 18, 20, 22, 24)) {
            case 0:
                main._gv_item_height = Common.DipToCurrent(40);
                break;
            case 1:
                main._gv_item_height = Common.DipToCurrent(45);
                break;
            case 2:
                main._gv_item_height = Common.DipToCurrent(50);
                break;
            case 3:
                main._gv_item_height = Common.DipToCurrent(55);
                break;
        }
        _set_bitmaps();
        _tmr.Initialize(ba, "AutoSaveTimer", 0L);
        _set_autosave();
        // The message timer fires after 1200 ms but stays off until something enables it.
        _tmrmsg.Initialize(ba, "MsgTimer", 1200L);
        _tmrmsg.setEnabled(false);
        main._gv_vol_max = Phone.GetMaxVolume(Phone.STREAM_MUSIC);
        main._gv_vol_act = Phone.GetVolume(Phone.STREAM_MUSIC);
        _volbar._size1 = Common.DipToCurrent(10);
        _volbar._size2 = Common.DipToCurrent(10);
        _volbar._radius1 = Common.DipToCurrent(20);
        _volbar._radius2 = Common.DipToCurrent(10);
        _volbar._interval = 1;
        _volbar._maxvalue = main._gv_vol_max;
        _volbar._setvalue(main._gv_vol_act);
        // For any other volume the percentage is taken from the seek bar value against the
        // maximum. For example, 7 of 15 gives 46.67, which is formatted with no decimals as "47%".
        if (main._gv_vol_act == 150) {
            _vollbl.setText(BA.ObjectToCharSequence("100%"));
        } else if (main._gv_vol_act == 0) {
            _vollbl.setText(BA.ObjectToCharSequence("0%"));
        } else {
            double _d = _volbar._getvalue() * 100;
            _vollbl.setText(BA.ObjectToCharSequence(Common.NumberFormat(_d / (double) main._gv_vol_max, 2, 0) + "%"));
        }
        _lt_files = akffiles._getfilelist(ba, _gv_app_dir, ".lst", false, true);
        _liste_sort("LISTE");
        // Centres the toast label horizontally. With a root width of 1080 and a label width of
        // 600, the label's left edge is at 240.
        double _sb = _root.getWidth() - _toastlbl.getWidth();
        _toastlbl.setLeft((int) (_sb / 2.0));
        _toastlbl.setVisible(false);
        _toastlbl.BringToFront();
        main._gv_no_title_update = false;
        // The back panel is stretched to cover the full screen.
        _backpnl.SetLayout(0, 0, Common.PerXToCurrent(100.0F, ba), Common.PerYToCurrent(100.0F, ba));
        _gv_last_search = "";
        _changerecmode();
        // The last list is reopened only if that option is set and the list still exists;
        // otherwise the demo template is loaded.
        if (main._gv_start_last) {
            if (!_liste_exist(_gv_liste)) {
                _gv_liste = "vorlage_demo";
            }
            _liste_laden(_gv_liste);
        } else {
            _gv_liste = "vorlage_demo";
            _liste_laden("vorlage_demo");
        }
        if (main._gv_only_checked) {
            Common.ToastMessageShow(BA.ObjectToCharSequence("Nur markierte Elemente werden angezeigt"), true);
        } else {
            _shiv.setBitmap(_hidechkiv.getBitmap());
        }
        _menu_build();
        return "";
    }

    public String _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        return "";
    }

    public boolean _isletter(char c) throws Exception {
        // The char is boxed to a Character, so Java's Character.isLetter(char) is the method
        // invoked.
        return BA.ObjectToBoolean(new JavaObject().InitializeStatic("java.lang.Character")
                .RunMethod("isLetter", new Object[]{c}));
    }
}
