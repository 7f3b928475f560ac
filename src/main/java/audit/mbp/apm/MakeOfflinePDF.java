package audit.mbp.apm;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;

public class MakeOfflinePDF {

	static String string2;

	public void createPDF(String html, ArrayList<DataLocalPdf> hashMap) {

		try {
			string2 = new String();
			string2 = "";
			string2 = html;
			string2 = string2.replace("[", " ");
			string2 = string2.replace("]", " ");
			string2 = string2.replace("Booking AmountBooking Amount",
					"Booking Amount");
			string2 = string2.replace("Packing Material Charges",
					"Packing Charges ");
			string2 = string2.replace("Loading Material Charges",
					"Loading Charges");
			string2 = string2.replace("Ref. No. of Previous Shifting if any:",
					"Ref. No. of Previous Shifting if any");
			for (int keyPDFData = 0; keyPDFData < hashMap.size(); keyPDFData++) {
				System.out.println("KEY " + hashMap.get(keyPDFData).getKeypdf());
				System.out
						.println("VALUE " + hashMap.get(keyPDFData).getValue());

				if (hashMap.get(keyPDFData).getKeypdf().equals(
						"Customer Signature")) {

				} else if (hashMap.get(keyPDFData).getKeypdf().equals(
						"Booking Officer Signature")) {

				} else {

				}
				string2 = string2.replace(" "
						+ hashMap.get(keyPDFData).getKeypdf() + " ",
						hashMap.get(keyPDFData).getValue());

			}

			File mypath1 = new File(Environment.getExternalStorageDirectory(), "MyTest.html");

			File sdCard = Environment.getExternalStorageDirectory();

			try {
				PrintWriter writer = new PrintWriter(new File(sdCard,
						"MyTest.html"));
				writer.print("");
				writer.close();

			} catch (FileNotFoundException e1) {
				e1.printStackTrace();
			}
			mypath1.delete();
			if (mypath1.exists()) {
				try {
					mypath1.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				mypath1.createNewFile();
			}
			BufferedWriter buf;
			try {
				buf = new BufferedWriter(new FileWriter(mypath1, true));
				buf.flush();
				buf.append(string2);
				buf.newLine();
				buf.close();

			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
