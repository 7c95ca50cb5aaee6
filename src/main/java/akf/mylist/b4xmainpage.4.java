package akf.mylist;

import adr.stringfunctions.stringfunctions;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import b4a.example3.customlistview;

import com.maximus.id.id;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public  stringfunctions _sf = null;
	public  String _gv_app_dir = "";
	public  boolean _gv_clv_build = false;
	public  String _gv_liste = "";				// Aktuelle Liste
	public  boolean _gv_param_dur_exist = false;
	public  boolean _gv_param_ap_exist = false;
	public  boolean _gv_autoplay = false;
	public  int _gv_dauer = 0;
	public  int _gv_strike_count = 0;			// zählt durchgestrichene Einträge
	public  List _lt_plan = null;
	public  List _lt_files = null;
	public  List _lt_draft = null;
	public  ImageViewWrapper _undoiv = null;
	public  customlistview _clv = null;

	public String _itemchk_checkedchange(boolean _checked) throws Exception {
		// Rebuilding an item with _createlistitem sets its checkbox again and fires this event.
		// The flag makes that echo return at once, so it cannot rewrite the record a second time.
		if (_gv_clv_build) 
			return "";
		PanelWrapper _pnl1 = new PanelWrapper();
		CheckBoxWrapper _cb = new CheckBoxWrapper();
		LabelWrapper _lb = new LabelWrapper();
		// The sender is the item's checkbox. Each item panel holds the checkbox at view 0 and the
		// label at view 1, and the label's tag is the key into main._lm_list.
		int ix = _clv._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba)));

		_pnl1 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(ix).getObject());
		_cb = (CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CheckBoxWrapper(), (CheckBox) _pnl1.GetView(0).getObject());
		_lb = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl1.GetView(1).getObject());
		// Records have five '|' fields: title|duration|field 3|strike|mark. "X" means set and "_"
		// means clear; for example "Milch|..|X|_|_".
		String rec = BA.ObjectToString(main._lm_list.Get(_lb.getTag()));
		String _titel = akfstrings._cutstring(ba, rec, "|", 1);
		String _dauer = akfstrings._cutstring(ba, rec, "|", 2);
		String _del = akfstrings._cutstring(ba, rec, "|", 4);
		String _mark = akfstrings._cutstring(ba, rec, "|", 5);
		String teilliste = akfstrings._cutstring(ba, BA.ObjectToString(_lb.getTag()), "|", 1);

		if (_cb.getChecked()) {											// Element markiert
			// Checking sets field 3 to "X" and keeps the strike and mark fields.
			rec = _titel + "|" + _dauer + "|X|" + _del + "|" + _mark;
		} else {														// Markierung und Streichung aufheben
			// Unchecking also clears the strike field, so the item leaves the struck state along
			// with the check.
			_del = "_";
			rec = _titel + "|" + _dauer + "|" + _del + "|" + _del + "|" + _mark;
		}
		main._lm_list.Put(_lb.getTag(), rec);

		if (!_cb.getChecked()) {											// Element neu aufbauen
			// This must stay true for the whole rebuild, or the new checkbox's event would run
			// this method again.
			_gv_clv_build = true;
			PanelWrapper p = _createlistitem(BA.ObjectToString(_lb.getTag()), _titel, _clv._asview().getWidth(), main._gv_item_height, _dauer, BA.ObjectToString(_cb.getChecked()), _del, _mark);
			_clv._replaceat(ix, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject()), main._gv_item_height, _lb.getTag());
			_gv_clv_build = false;
		}

		// Falls die Kategorie geändert wurde
		int cix = _getcatindex(teilliste);		// lfd. Listenposition des Kategoriebandes
		if (cix != -1) {
			String t = BA.ObjectToString(_clv._getvalue(cix));
			String wert = akfstrings._cutstring(ba, t, "", 1);
			PanelWrapper _pnl = new PanelWrapper();
			LabelWrapper _lb2 = new LabelWrapper();
			_pnl = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(cix).getObject());
			_lb2 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl.GetView(0).getObject());
			// The band is redrawn only when its label differs from the stored value, which avoids
			// needless replacements.
			if (!wert.equals(_lb2.getText())) {
				String zust = _getcatstate(teilliste);
				_clv._replaceat(cix, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _createcatitem(t, zust, wert, _clv._asview().getWidth(), main._gv_item_height).getObject()), main._gv_item_height, t);
			}
		}
		return "";
	}

	public String _itemlbl_click() throws Exception {
		RichStringBuilder.RichString _riss = new RichStringBuilder.RichString();
		PanelWrapper _pnl1 = new PanelWrapper();
		CheckBoxWrapper _cb = new CheckBoxWrapper();
		LabelWrapper _lb = new LabelWrapper();
		int ix = _clv._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
		Common.Sender(ba)));
		_pnl1 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
			(ViewGroup) _clv._getpanel(ix).getObject());
		_cb = (CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CheckBoxWrapper(),
			(CheckBox) _pnl1.GetView(0).getObject());
		_lb = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
			(TextView) _pnl1.GetView(1).getObject());
		// Only checked items can be struck or unstruck by a click.
		if (!_cb.getChecked())  return "";						// nur markierte Elemente
		String rec = BA.ObjectToString(main._lm_list.Get(_lb.getTag()));
		String _titel = akfstrings._cutstring(ba, rec, "|", 1);
		String _dauer = akfstrings._cutstring(ba, rec, "|", 2);
		String _kat = akfstrings._cutstring(ba, rec, "|", 3);
		String _del = akfstrings._cutstring(ba, rec, "|", 4);
		String _mark = akfstrings._cutstring(ba, rec, "|", 5);
		
		// The strike count follows every toggle. The undo icon further down is shown exactly while
		// the count is nonzero.
		if (_del.equals("_")) {									// Element wird gestrichen
			_gv_strike_count += 1;				
			_del = "X";
		} else {
			_gv_strike_count += -1;
			_del = "_";
		}
		_riss.Initialize(BA.ObjectToCharSequence(_lb.getText()));		// Element streichen
		// Style: 0 = normal, 1 = fett, 3 = fett kursiv
		if (_del.equals("_") && _mark.equals("_")) {
			_riss.Style(0, 0, _riss.getLength());
			_riss.Color(Colors.RGB(0,0,0), 0, _riss.getLength());
		} else {
			if (_del.equals("X")) {
				_riss.Strikethrough(0, _riss.getLength());
				_riss.Style(3, 0, _riss.getLength());
				_riss.Color(Colors.RGB(192,0,0), 0, _riss.getLength());
			} else {
				if (_mark.equals("X")) {
					_riss.Style(1, 0, _riss.getLength());
					_riss.Color(Colors.RGB(0,128,0), 0, _riss.getLength());
				} else {
					_riss.Style(0, 0, _riss.getLength());
					_riss.Color(Colors.RGB(0,0,0), 0, _riss.getLength());
				}
			}
		}
		_lb.setText(BA.ObjectToCharSequence(_riss.getObject()));
		rec = _titel + "|" + _dauer + "|" + _kat + "|" + _del + "|" + _mark;
		main._lm_list.Put(_lb.getTag(), rec);
			
		// When struck items are hidden, the row is only taken out of the view. Its record stays in
		// main._lm_list with the new strike value.
		if (main._gv_hide_stroked) {
			// gestrichene Elemente werden ausgeblendet
			_clv._removeat(ix);			
		} else {
			_gv_clv_build = true;
			PanelWrapper p = _createlistitem(BA.ObjectToString(_lb.getTag()), _titel, _clv._asview().getWidth(), main._gv_item_height, _dauer, _kat, _del, _mark);
			_clv._replaceat(ix, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject()), main._gv_item_height, _lb.getTag());
			_gv_clv_build = false;
		}
		if (_gv_strike_count == 0)  _undoiv.setVisible(false);
		else _undoiv.setVisible(true);
		return "";
	}

	public String _itemlbl_longclick() throws Exception {
		RichStringBuilder.RichString _riss = new RichStringBuilder.RichString();
		PanelWrapper _pnl1 = new PanelWrapper();
		CheckBoxWrapper _cb = new CheckBoxWrapper();
		LabelWrapper _lb = new LabelWrapper();
		String rec;
		
		int ix = _clv._getitemfromview((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba)));
		_pnl1 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _clv._getpanel(ix).getObject());
		_cb = (CheckBoxWrapper) AbsObjectWrapper.ConvertToWrapper(new CheckBoxWrapper(), (CheckBox) _pnl1.GetView(0).getObject());
		_lb = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _pnl1.GetView(1).getObject());
		// Marking is refused for checked items, and the user gets a toast instead.
		if (_cb.getChecked()) {
			Common.ToastMessageShow(BA.ObjectToCharSequence("Ändern des Standards nur bei nicht markierten Elementen"), false);
			return "";
		}
		rec = BA.ObjectToString(main._lm_list.Get(_lb.getTag()));
		String _titel = akfstrings._cutstring(ba, rec, "|", 1);
		String _dauer = akfstrings._cutstring(ba, rec, "|", 2);
		String _kat = akfstrings._cutstring(ba, rec, "|", 3);
		String _del = akfstrings._cutstring(ba, rec, "|", 4);
		String _mark = akfstrings._cutstring(ba, rec, "|", 5);
		// Struck items cannot be marked or unmarked.
		if (_del.equals("X")) return "";						// schon gestrichene Elemente
		if (_mark.equals("_"))  _mark = "X";
		else _mark = "_";
		_riss.Initialize(BA.ObjectToCharSequence(_lb.getText()));		// Element markieren
		// Style: 0 = normal, 1 = fett
		if (_mark.equals("_")) {
			_riss.Style(0, 0, _riss.getLength());
			_riss.Color(Colors.RGB(0,0,0), 0, _riss.getLength());
		} else {
			_riss.Style(1, 0, _riss.getLength());
			_riss.Color(Colors.RGB(0,128,0), 0, _riss.getLength());
		}
		_lb.setText(BA.ObjectToCharSequence(_riss.getObject()));
		// With a nonzero Dauer parameter, marking puts the standard duration into the record and
		// unmarking resets it to "..". Without that parameter the duration is left as it was.
		if (_gv_param_dur_exist && _gv_dauer != 0) {
			if (_mark.equals("X"))
				_dauer = BA.NumberToString(_gv_dauer);
			else
				_dauer = "..";
		}
		rec = _titel + "|" + _dauer + "|" + _kat + "|" + _del + "|" + _mark;
		main._lm_list.Put(_lb.getTag(), rec);
		if (main._gv_hide_stroked) {
			_clv._removeat(ix);			
		} else {
			_gv_clv_build = true;
			PanelWrapper p = _createlistitem(BA.ObjectToString(_lb.getTag()), _titel, _clv._asview().getWidth(), main._gv_item_height, _dauer, _kat, _del, _mark);
			_clv._replaceat(ix, (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject()), main._gv_item_height, _lb.getTag());
			_gv_clv_build = false;
		}
		return "";
	}
	
	// Kategorien auf- ("EXP") oder zuklappen ("COL")
	public String _iterate_map(String kom) throws Exception {
		String key, rec, del;
		int lim;
		lim = main._lm_list.getSize()-1;
		for (int ix = 0; ix <= lim; ix++) {
			key = BA.ObjectToString(main._lm_list.GetKeyAt(ix));
			rec = BA.ObjectToString(main._lm_list.GetValueAt(ix));
			// Category headers are stored under "name|_". Their value is "X" for expanded and "_"
			// for collapsed, and item keys carry the item title in this position.
			del = akfstrings._cutstring(ba, key, "|", 2);
			if (del.equals("_")) {				// Kategorie-Eintrag
				if (kom.equals("EXP")) 
					rec = "X";
				else
					if (kom.equals("COL"))
						rec = "_";
				main._lm_list.Put(key,rec);
			}
		}
		if (kom.equals("EXP"))
			main._gv_open_expanded = true;
		else
			main._gv_open_expanded = false;
		// The expand state is saved right away, so the next list that opens picks it up through
		// main._gv_open_expanded.
		_ini_file_write();
		return "";
	}

	public void _list_parameter() throws Exception {
		new ResumableSub_List_Parameter(this).resume(ba, null);
	}

	public void _list_search(String i_S) throws Exception {
		new ResumableSub_List_Search(this,i_S).resume(ba, null);
	}

	public String _liste_demo_laden() throws Exception {					// Demo-Liste laden

		_gv_liste = "vorlage_Demo";
		_set_title();

		String file_name = _gv_liste + ".lst";
		_lt_plan = akffiles._read_file_enc(ba, _gv_app_dir, file_name);
		_liste_parsen(_lt_plan);
		_build_listview();
		return "";
	}

	public void _liste_entfernen() throws Exception {
		new ResumableSub_Liste_Entfernen(this).resume(ba, null);
	}

	public boolean _liste_exist(String _liste) throws Exception {
		// A name counts as existing if it is in either the list files or the drafts.
		if (_lt_files.IndexOf((Object) (_liste)) >= 0) {
			return true;
		} else if (_lt_draft.IndexOf((Object) (_liste)) >= 0) {
			return true;
		} else {
			return false;
		}
	}

	public String _liste_laden(String _liste) throws Exception {
		List sel_files = new List();
		new id();
		int iResult;

		if (_liste.equals("")) {
			// With only one entry in _lt_files, the first menu is skipped and the user goes
			// straight to the draft picker.
			if (_lt_files.getSize() == 1) {
				sel_files.Initialize();
				for (int ix = 0; ix <= _lt_draft.getSize() - 1; ix++) {
					String rec = BA.ObjectToString(_lt_draft.Get(ix));
					// The display list is built in the same order as _lt_draft. The chosen index
					// therefore maps straight back to the real draft name.
					rec = akfstrings._firsttoupper(ba, _sf._vvvv7(rec, 8));
					sel_files.Add((Object) (rec));
				}
				iResult = id.InputList1(sel_files, "Vorlagen", ba);
				if (iResult < 0)
					return "";										// Abbruch
				_liste = BA.ObjectToString(_lt_draft.Get(iResult));
				if (_liste.equals(_gv_liste)) {
					B4XViewWrapper.XUI.MsgboxAsync(ba, 
						BA.ObjectToCharSequence("Die Liste ist bereits geöffnet."), 
						BA.ObjectToCharSequence("Hinweis"));
					return "";
				}
			} else {
				iResult = id.InputList1(_lt_files, "Listen", ba);
				if (iResult < 0)
					return "";										// Abbruch
				_liste = BA.ObjectToString(_lt_files.Get(iResult));

				// This entry opens the draft picker instead of naming a list file.
				if (_liste.equals("> Vorlagen <")) {
					sel_files.Initialize();
					for (int ix = 0; ix <= _lt_draft.getSize() - 1; ix++) {
						String rec = BA.ObjectToString(_lt_draft.Get(ix));
						rec = akfstrings._firsttoupper(ba, _sf._vvvv7(rec, 8));
						sel_files.Add((Object) (rec));
					}
					iResult = id.InputList1(sel_files, "Vorlagen", ba);
					if (iResult < 0)
						return "";									// Abbruch
					_liste = BA.ObjectToString(_lt_draft.Get(iResult));
				}
				if (_liste.equals(_gv_liste)) {
					B4XViewWrapper.XUI.MsgboxAsync(ba, 
						BA.ObjectToCharSequence("Die Liste ist bereits geöffnet."), 
						BA.ObjectToCharSequence("Hinweis"));
					return "";
				}
			}
		}

		// The current name and the ini file are updated before the file is read, so they hold the
		// new name even if reading fails.
		_gv_liste = _liste;
		_set_title();

		_ini_file_write();
		String file_name = _liste + ".lst";
		_lt_plan = akffiles._read_file_enc(ba, _gv_app_dir, file_name);
		_liste_parsen(_lt_plan);
		
		// _gv_start_expanded always forces expansion. Otherwise the last saved expand state is
		// applied.
		if (main._gv_start_expanded) {
			_iterate_map("EXP");
		} else if (!main._gv_open_expanded ) {
			_iterate_map("COL");
		} else {
			_iterate_map("EXP");
		}
		_build_listview();
		if (_gv_param_dur_exist) {
			Common.ToastMessageShow(BA.ObjectToCharSequence("Bitte den Menüpunkt 'List-Parameter' beachten"), true);
		} 
		return "";
	}

	public String _liste_parsen(List _liste) throws Exception {
		String _line = "";
		String _part = "";
		String _pname = "";
		boolean _cat = false;
		boolean _param = false;
		boolean _paramline = false;
		int _i_line = 0;

		// Parsing starts from an empty map with all parameter flags and the strike count reset.
		// Stale values from a previous list cannot survive.
		if (!(main._lm_list.IsInitialized())) {
			main._lm_list.Initialize();
		} else {
			main._lm_list.Clear();
		}
		_gv_strike_count = 0;
		_gv_param_dur_exist = false;
		_gv_param_ap_exist = false;
		_gv_autoplay = false;
		_gv_dauer = 0;

		_i_line = _liste.getSize() - 1;
		_cat = false;
		_param = false;
		_paramline = false;

		for (int ix = 0; ix <= _i_line; ix++) {
			_line = BA.ObjectToString(_liste.Get(ix));
			// # markiert Beginn eines Kataloges oder Parameter-Blockes
			if (_sf._vvv6(_line, 1L).equals("#") ) {
				// A '#' line opens a block. A '#' line that is neither "#KATEGORIEN#" nor
				// "#PARAMETER#" ends both blocks.
				_cat = _sf._vvv6(_line, 12L).equals("#KATEGORIEN#") == true;
				// _paramline marks the header line itself, so the block branches below skip it.
				if (_cat) _paramline = true;								// skip this line
				if (_sf._vvv6(_line, 11L).equals("#PARAMETER#") ) {
					_paramline = true;										// read Parameter & skip this line
					_param = true;
				} else _param = false;
			}
			
			// Kategorien lesen
			if (_cat) {								// Einlesen des Kategorie-Kataloges
				if (_paramline == true)
					_paramline = false;												// skip the marked line
				else
					if (_sf._vvv6(_line, 1L).equals("[")) {							// main category
						// The category name is taken from the text before ']'. Later item lines
						// are keyed by it, and items before any '[' line get an empty category
						// part.
						_part = akfstrings._cutstring(ba, _line, "]", 1);
						_pname = akfstrings._shift(ba, _part, 1, false);
						main._lm_list.Put(_pname+"|_", "_");
					} else {										// Element der Kategorie
						String item = akfstrings._cutstring(ba, _line, "|", 1);
						String del = akfstrings._cutstring(ba, _line, "|", 4);
						main._lm_list.Put(_pname+"|"+item, _line);
						// Struck items loaded from the file count toward the undo icon.
						if (del.equals("X")) {
							_gv_strike_count +=1;
						}
					}
			}

			if (_param == true) {
				if (_paramline == true) {
					_paramline = false;												// skip the marked line
				} else {
					if (_sf._vvv6(_line, 6L).equals("Dauer=")) {
						// "Dauer=15" gives 15, and "Dauer=15.7" is cut to 15. A value that is not
						// a number throws NumberFormatException.
						_gv_dauer = (int) Double.parseDouble(akfstrings._cutstring(ba, _line, "=", 2));
						_gv_param_dur_exist = true;
					}
					if (_sf._vvv6(_line, 9L).equals("AutoPlay=")) {
						// Only the value "X" turns autoplay on, but any AutoPlay line marks the
						// parameter as present.
						if (akfstrings._cutstring(ba, _line, "=", 2).equals("X"))
							_gv_autoplay = true;
						_gv_param_ap_exist = true;
					}
				}										
			} 
		}

		// A duration of 0 counts as unset, and the records keep their own durations.
		if (_gv_param_dur_exist && _gv_dauer != 0) {			// Standard-Dauer wenn Parameter gesetzt
			_setdurationtostandard();
		}
		_b4xpage_refresh_menu();
		_undoiv.setVisible(_gv_strike_count == 0 ? false : true);
		return "";
	}

}
