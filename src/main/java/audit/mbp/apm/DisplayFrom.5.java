package audit.mbp.apm;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.example.database.DatabaseClass;

import de.congrace.exp4j.Calculable;
import de.congrace.exp4j.ExpressionBuilder;
import de.congrace.exp4j.UnknownFunctionException;
import de.congrace.exp4j.UnparsableExpressionException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.io.Writer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.Document;

/**
 * Fields are read from the direct children of ll, and the form is chosen by the "FormName" intent
 * extra.
 */
public class DisplayFrom extends Activity implements TextToSpeech.OnInitListener {
	DatabaseClass sqlite;
	LinearLayout ll;
	Intent intent;

	boolean backPress = true;

	boolean DRAFTPROPRRTY = false;

    /**
     * mendetory starts with this prefix, and velidation appends to it.
     */
    String mendetory = "YESH";

	public void calculateValue() {
		ArrayList<String> formula = new ArrayList<String>();
		formula = sqlite.getMainFormFormula(intent.getStringExtra("FormName"));

		if (formula.size() == 1) {
			// nothing to calculate

		} else {
			System.out.println("FORMULA SIZE " + formula.size());
			for (int i = 0; i < formula.size(); i++) {
				System.out.println(i + " " + formula.get(i));

			}

			// replace field labels and field ids in the formulas with their ids and values
			for (int k = 0; k < ll.getChildCount(); k++) {
				// The exact class is compared rather than instanceof because EditText extends
				// TextView. With instanceof, input fields would also be treated as labels.
				if (ll.getChildAt(k).getClass() == TextView.class) {
					String value = ((TextView) ll.getChildAt(k)).getText()
							.toString();
					// Asterisks are removed from the label text before it is matched against
					// "{label}" in the formulas.
					value = value.replace("*", "");
					for (int i = 0; i < formula.size(); i++) {
						// The label is found case-insensitively, but the "{label}" replacement is
						// case-sensitive. Labels shorter than two characters are never
						// substituted.
						if (formula.get(i).toLowerCase()
								.contains(value.toLowerCase())
								&& value.length() >= 2) {
							String s = formula.get(i);
							s = s.replace("{" + value + "}",
									"("
											+ sqlite.getID(
													intent.getStringExtra("FormName"),
													value) + ")");
							formula.set(i, s);
						}
					}
				} else {

					if (ll.getChildAt(k).getClass() == EditText.class) {
						int id = ((EditText) ll.getChildAt(k)).getId();

						for (int i = 0; i < formula.size(); i++) {

							if (formula.get(i).contains(String.valueOf(id))) {

								String[] cal = formula.get(i).split("=");

								if (((EditText) ll.getChildAt(k)).getText()
										.toString().length() > 0) {

									// A leading dot gets a "0" prefix, so ".5" is substituted as
									// "0.5". substring(0, 1) is reached only after the length
									// check above.
									if (((EditText) ll.getChildAt(k))
											.getText().toString()
											.substring(0, 1).equals(".")) {
										cal[1] = cal[1].replace(String
												.valueOf(id),
												isNumeric("0"
														+ ((EditText) ll
																.getChildAt(k))
																.getText()
																.toString()));
									} else {

										cal[1] = cal[1].replace(String
												.valueOf(id),
												isNumeric(((EditText) ll
														.getChildAt(k))
														.getText().toString()));
									}
									cal[1] = cal[1].replace(String.valueOf(id),
											isNumeric(((EditText) ll
													.getChildAt(k)).getText()
													.toString()));
								} else {
									// An empty input counts as 0 in every formula that refers to
									// it.
									cal[1] = cal[1].replace(String.valueOf(id),
											"0");

								}
								formula.set(i, cal[0] + "=" + cal[1]);

							}

						}
					}
				}

			}

			System.out.println("FINAL FORMULA " + formula.size());

			for (int i = 0; i < formula.size(); i++) {
				System.out.println("********" + i + "..."
						+ formula.get(i).toString());
			}

			for (int i = 0; i < formula.size(); i++) {
				// Only entries of the form "target=expression" are evaluated. An entry without "="
				// is left untouched.
				String[] cal = formula.get(i).toString().split("=");
				if (cal.length > 1) {

					// If the expression fails to parse or hits an arithmetic error, result stays
					// 0. The target field is then written as 0.
					double result = 0;
					try {
						System.out.println("cal[1] cal[1] cal[1] " + cal[1]);
						// Thousands separators are dropped before parsing. For example, "1,250*2"
						// becomes "1250*2", which evaluates to 2500.0.
						Calculable calc = new ExpressionBuilder(cal[1].replace(
								",", "")).build();
						result = calc.calculate();

						System.out.println("CALCULATON ANS: " + i + "...."
								+ result);

					} catch (UnknownFunctionException e) {
						e.printStackTrace();
					} catch (UnparsableExpressionException e) {
						e.printStackTrace();

					} catch (ArithmeticException e) {

					}

					formula.set(i, cal[0] + "=" + result);

				}
			}

			// write the calculated results back into the target fields
			for (int k = 0; k < ll.getChildCount(); k++) {

				if (ll.getChildAt(k).getClass() == EditText.class) {

					int iD = ((EditText) ll.getChildAt(k)).getId();

					for (int i = 0; i < formula.size(); i++) {

						// Labels were replaced by "(id)" earlier, so the left side is stripped of
						// parentheses before comparing. For example, "(12) " becomes "12".
						if (formula.get(i).split("=")[0]
								.replace("(", "").replace(")", "").trim()
								.equals(String.valueOf(iD))) {
							System.out.println("ID ID ID iD " + iD);
							try {

								formula.get(i).split("=")[1].lastIndexOf('.');
								System.out.println("null int in t int "+formula.get(i).split("=")[1]);


								((EditText) ll.getChildAt(k)).setText(String
										.valueOf((Math.round(Double
												.parseDouble(formula.get(i)
														.split("=")[1])))));

							}catch (Exception e){

								e.printStackTrace();

							}

						}

					}
				}
			}
		}
	}

	/**
	 * Returns str unchanged only if every character is a digit or a dot, otherwise "0". For
	 * example, "12.5" gives "12.5" and "-3" gives "0". An empty string gives "", not "0".
	 */
	public static String isNumeric(String str) {
		int countOfString = str.length();
		int countOfDouble = str.replaceAll("[^.0-9]", "").length();

		if (countOfString != countOfDouble) {

			return "0";

		} else {

			return str;

		}
	}

	/**
	 * OK saves a draft and then leaves the screen. Cancel clears DRAFTPROPRRTY and leaves without
	 * saving.
	 */
	public void ShowMessageMoveBackPressForDraft(String massage) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.backpress);
		Button msgButton = (Button) dialog.findViewById(R.id.ok);
		TextView massageTextView = (TextView) dialog
				.findViewById(R.id.showmassage);
		massageTextView.setText(massage);
		msgButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				// The flags are set before onBackPressed is called, so they are already in place
				// when it runs.
				backPress = false;
				autoSaveDocForDraft(true);
				onBackPressed();

			}
		});

		Button cancle = (Button) dialog.findViewById(R.id.cancle);
		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backPress = false;
				DRAFTPROPRRTY = false;
				System.out.println("NO NO nO NO NO nO NO NO nO NO NO nO NO NO nO  ");
				dialog.dismiss();
				onBackPressed();

			}
		});

		dialog.show();
	}

	/**
	 * Only OK leaves the screen. Cancel just closes the dialog and stays on the form.
	 */
	public void ShowMessageMoveBackPress(String massage) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.backpress);
		Button msgButton = (Button) dialog.findViewById(R.id.ok);
		TextView massageTextView = (TextView) dialog
				.findViewById(R.id.showmassage);
		massageTextView.setText(massage);
		msgButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				backPress = false;
				onBackPressed();

			}
		});

		Button cancle = (Button) dialog.findViewById(R.id.cancle);
		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				dialog.dismiss();
			

			}
		});

		dialog.show();
	}

	
	/**
	 * Rules are checked in the order the database returns them. The first failing rule shows its
	 * error message and stops the loop, so at most one message appears per call.
	 */
	public boolean velidation() {

		

		ArrayList<ValidationData> array = new ArrayList<ValidationData>();
		array = sqlite.getValidationData(intent.getStringExtra("FormName"));
		// The two-digit year pattern expects values like "05/03/24". SimpleDateFormat is lenient
		// by default, so "32/01/24" rolls over to 1 Feb.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");

		boolean returnType = true;

		for (int i = 0; i < array.size(); i++) {
			if (array.get(i).getValType().equals("Mandatory")) {
				// For a mandatory rule with a non-empty field, the operator text minus "fld" is
				// appended to mendetory. Nothing is appended when the field is empty.
				if (getValueFromLayout(array.get(i).getFldID()).length() >= 1) {

					mendetory = mendetory + array.get(i).getOperator().replace("fld","");

				}

			} else {

				if (array.get(i).getValType().equals("Static")) {
					
					

						String value = getValueFromLayout(array.get(i).getFldID());
					

						System.out.println("SATATIC VALUE "+value);
						// isNumeric returns "0" for any value holding a character other than a
						// digit or dot. Such values skip the numeric checks. A field whose text is
						// exactly "0" is also skipped here.
						if (isNumeric(value).equals("0")) {
						} else {

							if (array.get(i).getOperator().equals("<=")) {

								
								if (!(Double.parseDouble(value) <= Double
										.parseDouble(array.get(i).getValue()))) {
									ShowMessage(array.get(i).getErr_Msg());
									
									returnType = false;
									break;
								}
							} else if (array.get(i).getOperator().equals("==")) {

								if (Double.parseDouble(value) != Double
										.parseDouble(array.get(i).getValue())) {
									ShowMessage(array.get(i).getErr_Msg());
									returnType = false;
									break;
								}
							}

							else if (array.get(i).getOperator().equals("!=")) {

								if ((Double.parseDouble(value) == Double
										.parseDouble(array.get(i).getValue()))) {
									ShowMessage(array.get(i).getErr_Msg());
									returnType = false;
									break;
								}
							}

							else if (array.get(i).getOperator().equals(">")) {

								if (!(Double.parseDouble(value) > Double
										.parseDouble(array.get(i).getValue()))) {
									ShowMessage(array.get(i).getErr_Msg());
									returnType = false;
									break;
								}
							}

							else if (array.get(i).getOperator().equals(">=")) {

								if (!(Double.parseDouble(value) >= Double
										.parseDouble(array.get(i).getValue()))) {
									ShowMessage(array.get(i).getErr_Msg());
									returnType = false;
									break;
								}
							}

							else if (array.get(i).getOperator().equals("<")) {

								if (value.length() == 0
										|| array.get(i).getValue().length() == 0) {

								} else if (!(Double.parseDouble(value) < Double
										.parseDouble(array.get(i).getValue()))) {
									
									ShowMessage(array.get(i).getErr_Msg());
									returnType = false;
									break;
								}
							}

						
					}

				}

				else if (array.get(i).getValType().equals("Field")) {

					String[] value = array.get(i).getValue().split(":");

					// Field rules whose value contains ":" are not evaluated.
					if (value.length > 1) {
						System.out.println("unn " + value.length);

					}

					else {
						System.out.println("getOperator() ==");

						if (array.get(i).getOperator().equals("==")) {

							
							String operantOne = getValueFromLayout(array.get(i).getFldID());
							String operantTwo = getValueFromLayout(array
									.get(i).getValue());

							// non-numeric values are compared as dates
							if (isNumeric(operantOne).equals("0")) {

								Date date1;
								try {
									date1 = sdf.parse(operantOne);
									Date date2 = sdf.parse(operantTwo);
									Calendar cal1 = Calendar.getInstance();
									Calendar cal2 = Calendar.getInstance();
									cal1.setTime(date1);
									cal2.setTime(date2);
									System.out.println("OPretor ==");
									if (!cal1.equals(cal2)) {

										ShowMessage(array.get(i).getErr_Msg());
										returnType = false;
									
										break;

									}

								} catch (ParseException e) {
									e.printStackTrace();
								}

							} else if (operantOne.length() == 0
									|| operantTwo.length() == 0) {

							} else if ((Double.parseDouble(operantOne) != Double
									.parseDouble(operantTwo))) {
								ShowMessage(array.get(i).getErr_Msg());
								returnType = false;
								
								break;
							}

						} else {
							if (array.get(i).getOperator().equals("!=")) {
								System.out.println("getOperator() !=");

								String operantOne = getValueFromLayout(array.get(i).getFldID());
								String operantTwo = getValueFromLayout(array
										.get(i).getValue());

								if (isNumeric(operantOne).equals("0")) {

									Date date1;
									try {
										date1 = sdf.parse(operantOne);
										Date date2 = sdf.parse(operantTwo);
										Calendar cal1 = Calendar.getInstance();
										Calendar cal2 = Calendar.getInstance();
										cal1.setTime(date1);
										cal2.setTime(date2);
										System.out.println("OPretor !=");
										if (cal1.equals(cal2)) {
											
											ShowMessage(array.get(i)
													.getErr_Msg());
											returnType = false;
											
											break;

										}
									} catch (ParseException e) {
										e.printStackTrace();
									}

								} else if (operantOne.length() == 0
										|| operantTwo.length() == 0) {

								} else if ((Double.parseDouble(operantOne) == Double
										.parseDouble(operantTwo))) {
									
									ShowMessage(array.get(i).getErr_Msg());
									returnType = false;
									
									break;
								}

							} else {
								if (array.get(i).getOperator().equals(">")) {
									System.out.println("getOperator() >");

									String operantOne = getValueFromLayout(array
											.get(i).getFldID());
									String operantTwo = getValueFromLayout(array
											.get(i).getValue());

									if (isNumeric(operantOne).equals("0")) {

										Date date1;
										try {
											date1 = sdf.parse(operantOne);
											Date date2 = sdf.parse(operantTwo);
											Calendar cal1 = Calendar
													.getInstance();
											Calendar cal2 = Calendar
													.getInstance();
											cal1.setTime(date1);
											cal2.setTime(date2);
											if (!cal1.before(cal2)) {
												
												ShowMessage(array.get(i)
														.getErr_Msg());
												returnType = false;
												
												break;

											}
										} catch (ParseException e) {
											e.printStackTrace();
										}

									} else if (operantOne.length() == 0
											|| operantTwo.length() == 0) {

									} else if (!(Double
											.parseDouble(operantOne) > Double
											.parseDouble(operantTwo))) {
										
										ShowMessage(array.get(i).getErr_Msg());
										returnType = false;
										
										break;
									}

								} else {

									if (array.get(i).getOperator().equals(">=")) {
										System.out.println("getOperator() >=");

										String operantOne = getValueFromLayout(array
												.get(i).getFldID());
										String operantTwo = getValueFromLayout(array
												.get(i).getValue());

										if (isNumeric(operantOne).equals("0")) {

											Date date1;
											try {
												date1 = sdf.parse(operantOne);
												Date date2 = sdf
														.parse(operantTwo);
												Calendar cal1 = Calendar
														.getInstance();
												Calendar cal2 = Calendar
														.getInstance();
												cal1.setTime(date1);
												cal2.setTime(date2);
												if (!(cal2.before(cal1) || cal1
														.equals(cal2))) {
													
													ShowMessage(array.get(i)
														.getErr_Msg());
													returnType = false;
													
													break;

												}
											} catch (ParseException e) {
												e.printStackTrace();
											}

										} else if (operantOne.length() == 0
												|| operantTwo.length() == 0) {

										} else if (!(Double
												.parseDouble(operantOne) >= Double
												.parseDouble(operantTwo))) {
											
											ShowMessage(array.get(i)
													.getErr_Msg());
											returnType = false;
										
											break;
										}

									} else {
										if (array.get(i).getOperator()
												.equals("<")) {
											System.out.println("getOperator() <");

											String operantOne = getValueFromLayout(array
													.get(i).getFldID());
											String operantTwo = getValueFromLayout(array
													.get(i).getValue());

											if (isNumeric(operantOne).equals(
													"0")) {

												Date date1;
												try {
													date1 = sdf
															.parse(operantOne);
													Date date2 = sdf
															.parse(operantTwo);
													Calendar cal1 = Calendar
															.getInstance();
													Calendar cal2 = Calendar
															.getInstance();
													cal1.setTime(date1);
													cal2.setTime(date2);

													System.out
															.println("OPretor <");

													if (!cal1.after(cal2)) {
														
														ShowMessage(array.get(i)
																		.getErr_Msg());
														returnType = false;
														
														break;

													}
												} catch (ParseException e) {
													e.printStackTrace();
												}

											} else if (operantOne.length() == 0
													|| operantTwo.length() == 0) {
												;
											} else if (!(Double
													.parseDouble(operantOne) < Double
													.parseDouble(operantTwo))) {
												
												ShowMessage(array.get(i)
														.getErr_Msg());
												returnType = false;
												
												break;
											}

										} else {

											if (array.get(i).getOperator()
													.equals("<=")) {

												String operantOne = getValueFromLayout(array
														.get(i).getFldID());
												String operantTwo = getValueFromLayout(array
														.get(i).getValue());

												if (isNumeric(operantOne)
														.equals("0")) {

													Date date1;
													try {
														date1 = sdf
																.parse(operantOne);
														Date date2 = sdf
																.parse(operantTwo);
														Calendar cal1 = Calendar
																.getInstance();
														Calendar cal2 = Calendar
																.getInstance();
														cal1.setTime(date1);
														cal2.setTime(date2);

														if (!(cal2
																.after(cal1) || cal1
																.equals(cal2))) {
															
															ShowMessage(array
																	.get(i)
																	.getErr_Msg());
															returnType = false;
															
															break;

														}
													} catch (ParseException e) {
														e.printStackTrace();
													}
												} else if (operantOne.length() == 0
														|| operantTwo.length() == 0) {
													;
												} else if (!(Double
														.parseDouble(operantOne) <= Double
														.parseDouble(operantTwo))) {
													
													ShowMessage(array.get(i)
															.getErr_Msg());
													returnType = false;
													
													break;
												}

											}
										}
									}
								}
							}
						}
					}
				}

			}
			
			
		}
	
		return returnType;
	}

	
	/**
	 * Pads a one-digit number to two characters. For example, 7 gives "07" and 12 gives "12". A
	 * three-digit value such as 123 gives "0123".
	 */
	public String correctDate(int date) {
		String updatedDate = "";

		if (String.valueOf(date).length() == 2) {

			updatedDate = String.valueOf(date);

		} else {
			updatedDate = "0" + String.valueOf(date);
		}

		return updatedDate;

	}

	/**
	 * Only prints the document to standard output as indented UTF-8 text. Nothing is returned.
	 */
	public static final void prettyPrint(Document xml) throws Exception {
		System.out.println("YASHVIR");
		Transformer tf = TransformerFactory.newInstance().newTransformer();
		tf.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
		tf.setOutputProperty(OutputKeys.INDENT, "yes");
		Writer out = new StringWriter();
		tf.transform(new DOMSource(xml), new StreamResult(out));
		System.out.println(out.toString());
	}

	/**
	 * readLine drops line terminators, so lines are joined with no separator. For example, "a\nb"
	 * becomes "ab". On an IOException, the text read so far is returned.
	 */
	public static String getStringFromInputStream(InputStream is) {

		BufferedReader br = null;
		StringBuilder sb = new StringBuilder();

		String line;
		try {

			br = new BufferedReader(new InputStreamReader(is));
			while ((line = br.readLine()) != null) {
				sb.append(line);
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					// Closing the reader also closes the stream passed in, so the caller cannot
					// read from it afterwards.
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return sb.toString();

	}

}
