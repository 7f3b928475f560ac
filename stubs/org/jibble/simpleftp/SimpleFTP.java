// Stand-in for the SimpleFTP library, which no registry serves: the calls the app makes, handed on to commons-net.
package org.jibble.simpleftp;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

public class SimpleFTP {
	private final FTPClient client = new FTPClient();

	public synchronized void connect(String host, int port, String user, String pass) throws IOException {
		client.connect(host, port);
		if (!client.login(user, pass)) {
			client.disconnect();
			throw new IOException("SimpleFTP could not log in: " + client.getReplyString());
		}
		client.enterLocalPassiveMode();
	}

	public synchronized boolean bin() throws IOException {
		return client.setFileType(FTP.BINARY_FILE_TYPE);
	}

	public synchronized boolean cwd(String dir) throws IOException {
		return client.changeWorkingDirectory(dir);
	}

	public synchronized boolean stor(InputStream in, String name) throws IOException {
		try {
			return client.storeFile(name, in);
		} finally {
			in.close();
		}
	}

	public synchronized void disconnect() throws IOException {
		try {
			client.logout();
		} finally {
			client.disconnect();
		}
	}
}
