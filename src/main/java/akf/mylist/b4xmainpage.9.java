package akf.mylist;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.richstring.RichStringBuilder;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CompoundButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public anywheresoftware.b4a.keywords.Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public akf.mylist.akfdialogs _ad = null;
	public boolean _gv_clv_build = false;
	public b4a.example3.customlistview _clv = null;
	public akf.mylist.main _main = null;
	public akf.mylist.akfstrings _akfstrings = null;
	public akf.mylist.b4xpages _b4xpages = null;

	/**
	 * Asks for a quantity and completes with an int: -1 when the entered number is negative,
	 * otherwise the number truncated toward zero. For example, "2.7" gives 2 and "-0.5" gives -1.
	 */
	public static class ResumableSub_GetMenge extends BA.ResumableSub {
		int _lv_value = 0;
		String _retval = "";
		akf.mylist.b4xmainpage parent;
		String _pelement;
		String _pinitval;

		public ResumableSub_GetMenge(akf.mylist.b4xmainpage parent, String s, String s1) {
			this.parent = parent;
			_pelement = s;
			_pinitval = s1;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
						Common.ReturnFromResumableSub(this, null);
						return;
					case 0:
						state = 1;
						_lv_value = 0;
						// ask for the quantity of the element
						Common.WaitFor("complete", ba, this,
								parent._ad._diagetnumber("Menge " + _pelement, "Keine Menge = 0", _pinitval, parent._root));
						state = 7;
						return;
					case 1:
						state = 6;
						// Text that is not a number makes Double.parseDouble throw a
						// NumberFormatException, which ends this sub without a result.
						if (Double.parseDouble(_retval) < 0.0) {
							state = 3;
							continue;
						}
						state = 5;
						continue;
					case 3:
						// negative input means cancelled
						state = 6;
						_lv_value = -1;
						continue;
					case 5:
						state = 6;
						// The cast drops the fraction, so "0.9" becomes 0, which the caller shows
						// as "..".
						_lv_value = (int) Double.parseDouble(_retval);
						continue;
					case 6:
						state = -1;
						Common.ReturnFromResumableSub(this, _lv_value);
						return;
					case 7:
						state = 1;
						_retval = (String) result[0];
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Loops the input dialog until UIDIsOK accepts the text or the user cancels. Only an accepted
	 * ID is stored, written to the ini file and followed by the "Data" page.
	 */
	public static class ResumableSub_Create_UID extends BA.ResumableSub {
		String _lv_new = "";
		boolean _lv_loop = false;
		boolean _lv_cancel = false;
		b4xdialog _dialog = null;
		b4xinputtemplate _input = null;
		int _result = 0;
		akf.mylist.b4xmainpage parent;

		public ResumableSub_Create_UID(akf.mylist.b4xmainpage parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						state = 1;
						_lv_new = "";
						_lv_loop = false;
						_lv_cancel = false;
						_dialog = new b4xdialog();
						_input = new b4xinputtemplate();
						// This message box is not waited for, so the input dialog opens right
						// after it.
						B4XViewWrapper.XUI.MsgboxAsync(ba,
								BA.ObjectToCharSequence("Die Benutzer-ID muss Buchstaben und Zahlen enthalten und mindestens 8 Zeichen lang sein"),
								BA.ObjectToCharSequence("Hinweis"));
						_lv_cancel = Common.False;
						_lv_loop = Common.True;
						continue;
					case 1:
						// repeat the input until a valid ID is given or the user cancels
						state = 14;
						if (_lv_loop == Common.True) {
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						_dialog._initialize(ba, parent._root);
						_dialog._title = "Benutzer-ID festlegen";
						_input._initialize(ba);
						_input._lbltitle.setText(BA.ObjectToCharSequence("mind. 8 Zeichen, Buchst. + Ziffern"));
						// Cleared on every pass, so a rejected ID is not shown again.
						_input._text = "";
						Common.WaitFor("complete", ba, this, _dialog._showtemplate(_input, "OK", "", "Abbrechen"));
						state = 18;
						return;
					case 4:
						// Any result other than -1 or -3 leaves the loop flag set, and the dialog
						// is shown again.
						state = 13;
						// -1 = positive response, -3 = cancel
						if (_result == -1) {
							state = 6;
							continue;
						}
						if (_result == -3) {
							state = 12;
						}
						continue;
					case 6:
						state = 7;
						_lv_new = _input._text;
						continue;
					case 7:
						state = 10;
						if (parent._uidisok(_lv_new) == Common.True) {
							state = 9;
						}
						continue;
					case 9:
						state = 10;
						_lv_loop = Common.False;
						continue;
					case 10:
						state = 13;
						continue;
					case 12:
						state = 13;
						_lv_loop = Common.False;
						_lv_cancel = Common.True;
						continue;
					case 13:
						state = 1;
						continue;
					case 14:
						state = 17;
						if (_lv_cancel == Common.True) {
							state = 16;
						}
						continue;
					// On cancel this returns before the global ID, the ini file and the page
					// change are touched.
					case 16:
						state = 17;
						return;
					case 17:
						state = -1;
						// The global is set before the ini file is written.
						main._gv_uid = _lv_new;
						parent._ini_file_write();
						b4xpages._showpage(ba, "Data");
						continue;
					case 18:
						state = 4;
						_result = (Integer) result[0];
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Handles a tap on an item's count label. It asks for a new quantity, writes it into the
	 * item's entry in main._lm_list and rebuilds that item in the list.
	 */
	public static class ResumableSub_CountLbl_Click extends BA.ResumableSub {
		public ResumableSub_CountLbl_Click(akf.mylist.b4xmainpage parent) {
			this.parent = parent;
		}
		akf.mylist.b4xmainpage parent;

		RichStringBuilder.RichString _rs = null;
		String _lv_key = "";
		String _lv_text = "";
		String _lv_count = "";
		String _lv_checked = "";
		String _lv_strike = "";
		String _lv_std = "";
		int _index = 0;
		PanelWrapper _pnl = null;
		CompoundButtonWrapper.CheckBoxWrapper _chk = null;
		LabelWrapper _lbl = null;
		LabelWrapper _cnt = null;
		String _lv_val = "";
		int _retval = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						state = 1;
						_rs = new RichStringBuilder.RichString();
						_lv_key = "";
						_lv_text = "";
						_lv_count = "";
						_lv_checked = "";
						_lv_strike = "";
						_lv_std = "";

						// The tapped view is resolved to its item index, so this relies on the
						// label sitting inside a list item.
						_index = parent._clv._getitemfromview((anywheresoftware.b4a.objects.B4XViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(),anywheresoftware.b4a.keywords.Common.Sender(ba))));

						_pnl = new PanelWrapper();
						_pnl = (anywheresoftware.b4a.objects.PanelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent._clv._getpanel(_index).getObject())));

						_chk = new CompoundButtonWrapper.CheckBoxWrapper();
						// Child order is fixed: 0 is the check box, 1 is the text label whose tag
						// is the map key, and 2 is the count label.
						_chk = (anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper(), (android.widget.CheckBox)(_pnl.GetView((int) (0)).getObject())));

						_lbl = new LabelWrapper();
						_lbl = (anywheresoftware.b4a.objects.LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (1)).getObject())));

						_cnt = new LabelWrapper();
						_cnt = (anywheresoftware.b4a.objects.LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_pnl.GetView((int) (2)).getObject())));

						// the list entry is stored as text|count|checked|strike|std
						_lv_val = BA.ObjectToString(main._lm_list.Get((Object)(_lbl.getTag())));
						// Field numbers start at 1, matching the order
						// text|count|checked|strike|std.
						_lv_text = akfstrings._cutstring(ba,_lv_val,"|",(int) (1));
						_lv_count = akfstrings._cutstring(ba,_lv_val,"|",(int) (2));
						_lv_checked = akfstrings._cutstring(ba,_lv_val,"|",(int) (3));
						_lv_strike = akfstrings._cutstring(ba,_lv_val,"|",(int) (4));
						_lv_std = akfstrings._cutstring(ba,_lv_val,"|",(int) (5));

						Common.WaitFor("complete", ba, this, parent._getmenge(_lv_text, _lv_count));
						state = 13;
						return;
					case 1:
						state = 6;
						// a negative result means the input was cancelled
						if (_retval < 0) {
							state = 3;
						}
						continue;
					// Cancelling returns here, so the stored entry and the list item stay
					// unchanged.
					case 3:
						state = 6;
						return;
					case 6:
						state = 7;
						continue;
					case 7:
						state = 12;
						// A quantity of 0 is stored and shown as ".." instead of "0".
						if (_retval == 0) {
							state = 9;
							continue;
						}
						state = 11;
						continue;
					case 9:
						state = 12;
						_lv_count = "..";
						continue;
					case 11:
						state = 12;
						_lv_count = BA.NumberToString(_retval);
						continue;
					case 12:
						state = -1;
						// The other four fields are written back unchanged, so only the count
						// differs from the read entry.
						_lv_val = _lv_text+"|"+_lv_count+"|"+_lv_checked+"|"+_lv_strike+"|"+_lv_std;
						main._lm_list.Put(_lbl.getTag(), (Object)(_lv_val));

						// The old item value is reused as the key, so the replaced item keeps its
						// identity in the list.
						_lv_key = BA.ObjectToString(parent._clv._getvalue(_index));

						// The flag is true only while the item is replaced and is reset right
						// after.
						parent._gv_clv_build = anywheresoftware.b4a.keywords.Common.True;

						parent._clv._replaceat(_index,(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
								parent._createlistitem(_lv_key,_lv_text,parent._clv._asview().getWidth(),main._gv_item_height,
								_lv_count,_lv_checked,_lv_strike,_lv_std).getObject()),main._gv_item_height,_lv_key);

						parent._gv_clv_build = anywheresoftware.b4a.keywords.Common.False;
						continue;
					case 13:
						state = 1;
						_retval = (Integer) result[0];
						continue;
					default:
						continue;
				}
			}
		}
	}

	/**
	 * Runs only when no user ID is set. It asks whether to create one now and starts Create_UID on
	 * "Ja".
	 */
	public static class ResumableSub_Check_UID extends BA.ResumableSub {
		String _lv_msg = "";
		B4XViewWrapper.B4XBitmapWrapper _icon = null;
		Object _mb = null;
		int _result = 0;
		akf.mylist.b4xmainpage parent;

		public ResumableSub_Check_UID(akf.mylist.b4xmainpage parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						state = 1;
						_lv_msg = "";
						continue;
					case 1:
						state = 10;
						// only ask when no user ID is set yet
						if (main._gv_uid.equals("")) {
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						_lv_msg = new StringBuilder()
								.append("Um Listen zwischen mehreren Ger\u00e4ten austauschen zu k\u00f6nnen, muss ein eindeutiger Schl\u00fcssel, die Benutzer-ID, festgelegt werden.")
								.append(Common.CRLF)
								.append(Common.CRLF)
								.append("Soll diese Benutzer-ID jetzt angegeben werden ?")
								.toString();
						_icon = new B4XViewWrapper.B4XBitmapWrapper();
						// The question icon is scaled to fit 190 x 190 dip, keeping its aspect
						// ratio.
						_icon = B4XViewWrapper.XUI.LoadBitmapResize(File.getDirAssets(), "question.png",
								Common.DipToCurrent(190), Common.DipToCurrent(190), Common.True);
						_mb = B4XViewWrapper.XUI.Msgbox2Async(ba, BA.ObjectToCharSequence(_lv_msg),
								BA.ObjectToCharSequence("Benutzer-ID"), "Ja", "", "Nein",
								(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
								(Bitmap) _icon.getObject()));
						Common.WaitFor("msgbox_result", ba, this, _mb);
						state = 11;
						return;
					case 4:
						// Only -2 skips. Every other result goes on to create the ID.
						state = 9;
						// -2 = negative response
						if (_result == -2) {
							state = 6;
							continue;
						}
						state = 8;
						continue;
					case 6:
						state = 9;
						return;
					case 8:
						state = 9;
						// Create_UID is started without waiting, so this sub ends while that
						// dialog is still open.
						parent._create_uid();
						continue;
					case 9:
						state = 10;
						continue;
					case 10:
						state = -1;
						continue;
					case 11:
						state = 4;
						_result = (Integer) result[0];
						continue;
					default:
						continue;
				}
			}
		}
	}
}
