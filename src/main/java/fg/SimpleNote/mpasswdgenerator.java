/*
 * Builds random passwords from up to four character pools plus caller-supplied extras, and scores
 * a password's strength. _process_globals fills the static pools that both other methods read, so
 * it must run before them. Generation joins the chosen pools, strips excluded characters, then
 * draws each character through a shared SecureRandom.
 */
package fg.SimpleNote;

import java.security.SecureRandom;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import fg.PreferenceMenu.mallgemein;
import fg.PreferenceMenu.testactivity;

public class mpasswdgenerator {
	
	private static mpasswdgenerator mostCurrent = new mpasswdgenerator();
/**
 * Shared by every draw; nextInt(n) gives a uniform index from 0 to n-1 into the assembled pool.
 */
private static final SecureRandom secureRandom = new SecureRandom();
public static String digits = "";
public static String upperCase = "";
public static String lowerCase = "";
public static String symbols = "";
public Common __c = null;
public mallgemein _mallgemein = null;
public testactivity _testactivity = null;
public main _main = null;
public mnewnotiz _mnewnotiz = null;
public starter _starter = null;
public mstart _mstart = null;
public mbackupcloud _mbackupcloud = null;
public mrestorecloud _mrestorecloud = null;
public mexport _mexport = null;
public mimport _mimport = null;
public mpreferencemenu _mpreferencemenu = null;
public mbbl _mbbl = null;
public mallg _mallg = null;
public mdeletecloud _mdeletecloud = null;
public mpasswd _mpasswd = null;
public mtabname _mtabname = null;
public httputils2service _httputils2service = null;
public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");}
public static String _process_globals() throws Exception{
digits = "";
upperCase = "";
lowerCase = "";
symbols = "";
// These decoded values are the only source of the four pools used for generation and scoring.
digits = main.xorDecode(new byte[]{},781389);
upperCase = main.xorDecode(new byte[]{},856866);
lowerCase = main.xorDecode(new byte[]{},865454);
symbols = main.xorDecode(new byte[]{},373584);
return "";
}
public static String  _generatepassword(BA ba,int _length,boolean _digits,boolean _uppercase,boolean _lowercase,boolean _symbols,String _additioncharacters,String _exludecharacters) throws Exception{
String _password = "";
String _validcharacters = "";
int _i = 0;
_password = "";
// A length of zero, or no pool selected and no extras, gives an empty string; a negative length
// also ends empty because the draw loop never runs.
if (_length==0 || (anywheresoftware.b4a.keywords.Common.Not(_digits || _uppercase || _lowercase || _symbols) && _additioncharacters.equals(""))) { 
return _password;
 };
_validcharacters = "";
if (_digits) { 
_validcharacters = _validcharacters+digits;
 };
if (_uppercase) { 
_validcharacters = _validcharacters+upperCase;
 };
if (_lowercase) { 
_validcharacters = _validcharacters+lowerCase;
 };
if (_symbols) { 
_validcharacters = _validcharacters+symbols;
 };
if (anywheresoftware.b4a.keywords.Common.Not(_additioncharacters.equals(""))) { 
// Extras are appended as given, so a character present twice in the pool is drawn twice as often.
_validcharacters = _validcharacters+_additioncharacters;
 };
if (anywheresoftware.b4a.keywords.Common.Not(_exludecharacters.equals(""))) { 
{
final int limit = _exludecharacters.length()-1;
for (_i = 0; _i <= limit; _i++) {
// replace removes every occurrence, so one exclusion covers a character found in several pools or
// added twice.
_validcharacters = _validcharacters.replace(BA.ObjectToString(Character.valueOf(_exludecharacters.charAt(_i))),"");
 }
};
 };
_password = "";
// every character may have been excluded
if (_validcharacters.length()==0) {
return _password;
 };
{
final int limit = _length;
for (_i = 1; _i <= limit; _i++) {
// Positions are drawn independently, so characters may repeat.
_password = _password+BA.ObjectToString(_validcharacters.charAt(secureRandom.nextInt(_validcharacters.length())));
 }
};
return _password;
}
// Strength is the size of the character pool in use raised to the password length.
public static double  _calcpasswordstrength(BA ba,String _password) throws Exception{
long _pwdbits = 0L;
int _i = 0;
_pwdbits = 0;
{
final int limit = digits.length()-1;
for (_i = 0; _i <= limit; _i++) {
// The first match adds a fixed amount for the whole class and break ends the scan, so a class
// counts once however many of its characters appear.
if (_password.contains(BA.ObjectToString(digits.charAt(_i)))) { 
_pwdbits = _pwdbits+10;
break;
 };
 }
};
{
final int limit = upperCase.length()-1;
for (_i = 0; _i <= limit; _i++) {
if (_password.contains(BA.ObjectToString(upperCase.charAt(_i)))) { 
_pwdbits = _pwdbits+26;
break;
 };
 }
};
{
final int limit = lowerCase.length()-1;
for (_i = 0; _i <= limit; _i++) {
if (_password.contains(BA.ObjectToString(lowerCase.charAt(_i)))) { 
_pwdbits = _pwdbits+26;
break;
 };
 }
};
{
final int limit = symbols.length()-1;
for (_i = 0; _i <= limit; _i++) {
if (_password.contains(BA.ObjectToString(symbols.charAt(_i)))) { 
_pwdbits = _pwdbits+32;
break;
 };
 }
};
// For example, a 10-character password of lowercase letters and digits gives 26+10=36 and returns
// 36^10, about 3.7e15; a non-empty password matching no pool scores 0.
return anywheresoftware.b4a.keywords.Common.Power(_pwdbits,_password.length());
}
}
