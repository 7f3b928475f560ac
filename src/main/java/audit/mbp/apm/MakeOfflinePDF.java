/*
 * Fills an HTML template with form values and writes the result to MyTest.html in external
 * storage. Brackets become spaces and a few labels are shortened first. Each key surrounded by
 * single spaces is then replaced by its value.
 */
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

	/**
	 * Static, so the page last built is shared by every instance.
	 */
	static String page;

	public void createPDF(String html, ArrayList<DataLocalPdf> pdfData) {

		try {
			page = new String();
			page = "";
			page = html;
			// Turning brackets into spaces lets a placeholder such as "[Name]" become " Name ",
			// which the loop then replaces with the Name value.
			page = page.replace("[", " ");
			page = page.replace("]", " ");
			page = page.replace("Booking AmountBooking Amount",
					"Booking Amount");
			page = page.replace("Packing Material Charges",
					"Packing Charges ");
			page = page.replace("Loading Material Charges",
					"Loading Charges");
			page = page.replace("Ref. No. of Previous Shifting if any:",
					"Ref. No. of Previous Shifting if any");
			for (int i = 0; i < pdfData.size(); i++) {
				System.out.println("KEY " + pdfData.get(i).getKeypdf());
				System.out
						.println("VALUE " + pdfData.get(i).getValue());

				if (pdfData.get(i).getKeypdf().equals(
						"Customer Signature")) {

				} else if (pdfData.get(i).getKeypdf().equals(
						"Booking Officer Signature")) {

				} else {

				}
				// Every key, signatures included, is replaced the same way, and the surrounding
				// spaces are dropped with it.
				page = page.replace(" "
						+ pdfData.get(i).getKeypdf() + " ",
						pdfData.get(i).getValue());

			}

			File mypath1 = new File(Environment.getExternalStorageDirectory(), "MyTest.html");

			File sdCard = Environment.getExternalStorageDirectory();

			try {
				// Empties any existing file before it is deleted and recreated below.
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
				// Appends to the freshly created file, so it holds only this page plus a trailing
				// newline.
				buf = new BufferedWriter(new FileWriter(mypath1, true));
				buf.flush();
				buf.append(page);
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
