/*
 * Holds one default child-form row as 51 strings: the child form name and fifty field values. That
 * is the same shape as a row of DatabaseClass's childforms table (DocumentType, then fld1 to
 * fld50). The constructor sets every value once and each getter hands one back unchanged; nothing
 * here parses, trims or checks a value.
 */
package audit.mbp.apm;

/**
 * One default row of a child form: its name and fld1 to fld50, as read by HttpChild.
 */
public class ChildData {
	/**
	 * Package-private and not final, so code in audit.mbp.apm can read or reassign these directly;
	 * a getter returns whatever was stored last, not necessarily what the constructor received.
	 */
	String childFormName, fld1, fld2, fld3, fld4, fld5, fld6, fld7, fld8, fld9;
	String fld10, fld11, fld12, fld13, fld14, fld15, fld16, fld17, fld18, fld19;
	String fld20, fld21, fld22, fld23, fld24, fld25, fld26, fld27, fld28, fld29;
	String fld30, fld31, fld32, fld33, fld34, fld35, fld36, fld37, fld38, fld39;
	String fld40, fld41, fld42, fld43, fld44, fld45, fld46, fld47, fld48, fld49;
	String fld50;

	/**
	 * Purely positional: the k-th argument after childFormName goes to fldk. Values split from a
	 * record must therefore stay in column order, and one value dropped or added shifts every
	 * later field. No argument is checked, so a null is stored as given and comes back from its
	 * getter.
	 */
	public ChildData(String childFormName, String fld1, String fld2, String fld3, String fld4,
			String fld5, String fld6, String fld7, String fld8, String fld9, String fld10,
			String fld11, String fld12, String fld13, String fld14, String fld15, String fld16,
			String fld17, String fld18, String fld19, String fld20, String fld21, String fld22,
			String fld23, String fld24, String fld25, String fld26, String fld27, String fld28,
			String fld29, String fld30, String fld31, String fld32, String fld33, String fld34,
			String fld35, String fld36, String fld37, String fld38, String fld39, String fld40,
			String fld41, String fld42, String fld43, String fld44, String fld45, String fld46,
			String fld47, String fld48, String fld49, String fld50) {
		// Only references are copied; strings are immutable, so later changes to the caller's
		// variables cannot alter this row.
		this.childFormName = childFormName;
		this.fld1 = fld1;
		this.fld2 = fld2;
		this.fld3 = fld3;
		this.fld4 = fld4;
		this.fld5 = fld5;
		this.fld6 = fld6;
		this.fld7 = fld7;
		this.fld8 = fld8;
		this.fld9 = fld9;
		this.fld10 = fld10;
		this.fld11 = fld11;
		this.fld12 = fld12;
		this.fld13 = fld13;
		this.fld14 = fld14;
		this.fld15 = fld15;
		this.fld16 = fld16;
		this.fld17 = fld17;
		this.fld18 = fld18;
		this.fld19 = fld19;
		this.fld20 = fld20;
		this.fld21 = fld21;
		this.fld22 = fld22;
		this.fld23 = fld23;
		this.fld24 = fld24;
		this.fld25 = fld25;
		this.fld26 = fld26;
		this.fld27 = fld27;
		this.fld28 = fld28;
		this.fld29 = fld29;
		this.fld30 = fld30;
		this.fld31 = fld31;
		this.fld32 = fld32;
		this.fld33 = fld33;
		this.fld34 = fld34;
		this.fld35 = fld35;
		this.fld36 = fld36;
		this.fld37 = fld37;
		this.fld38 = fld38;
		this.fld39 = fld39;
		this.fld40 = fld40;
		this.fld41 = fld41;
		this.fld42 = fld42;
		this.fld43 = fld43;
		this.fld44 = fld44;
		this.fld45 = fld45;
		this.fld46 = fld46;
		this.fld47 = fld47;
		this.fld48 = fld48;
		this.fld49 = fld49;
		this.fld50 = fld50;
	}

	/**
	 * The name given at construction, or null if null was passed.
	 */
	public String getChildFormName() {
		return childFormName;
	}

	/**
	 * Like every getter below, returns the stored value with no default, so a caller that shows or
	 * compares it must handle null itself.
	 */
	public String getFld1() {
		return fld1;
	}

	public String getFld2() {
		return fld2;
	}

	public String getFld3() {
		return fld3;
	}

	public String getFld4() {
		return fld4;
	}

	public String getFld5() {
		return fld5;
	}

	public String getFld6() {
		return fld6;
	}

	public String getFld7() {
		return fld7;
	}

	public String getFld8() {
		return fld8;
	}

	public String getFld9() {
		return fld9;
	}

	public String getFld10() {
		return fld10;
	}

	public String getFld11() {
		return fld11;
	}

	public String getFld12() {
		return fld12;
	}

	public String getFld13() {
		return fld13;
	}

	public String getFld14() {
		return fld14;
	}

	public String getFld15() {
		return fld15;
	}

	public String getFld16() {
		return fld16;
	}

	public String getFld17() {
		return fld17;
	}

	public String getFld18() {
		return fld18;
	}

	public String getFld19() {
		return fld19;
	}

	public String getFld20() {
		return fld20;
	}

	public String getFld21() {
		return fld21;
	}

	public String getFld22() {
		return fld22;
	}

	public String getFld23() {
		return fld23;
	}

	public String getFld24() {
		return fld24;
	}

	public String getFld25() {
		return fld25;
	}

	public String getFld26() {
		return fld26;
	}

	public String getFld27() {
		return fld27;
	}

	public String getFld28() {
		return fld28;
	}

	public String getFld29() {
		return fld29;
	}

	public String getFld30() {
		return fld30;
	}

	public String getFld31() {
		return fld31;
	}

	public String getFld32() {
		return fld32;
	}

	public String getFld33() {
		return fld33;
	}

	public String getFld34() {
		return fld34;
	}

	public String getFld35() {
		return fld35;
	}

	public String getFld36() {
		return fld36;
	}

	public String getFld37() {
		return fld37;
	}

	public String getFld38() {
		return fld38;
	}

	public String getFld39() {
		return fld39;
	}

	public String getFld40() {
		return fld40;
	}

	public String getFld41() {
		return fld41;
	}

	public String getFld42() {
		return fld42;
	}

	public String getFld43() {
		return fld43;
	}

	public String getFld44() {
		return fld44;
	}

	public String getFld45() {
		return fld45;
	}

	public String getFld46() {
		return fld46;
	}

	public String getFld47() {
		return fld47;
	}

	public String getFld48() {
		return fld48;
	}

	public String getFld49() {
		return fld49;
	}

	/**
	 * fld50 is the last slot; there is no fld51, matching the fifty field columns of childforms.
	 */
	public String getFld50() {
		return fld50;
	}
}
