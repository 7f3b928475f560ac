/*
 * Holds a header and fildName string pair, with a getter and setter for each; it does nothing
 * else.
 */
package com.example.servises;

public class MappingData {

	String header;
	String fildName;
	
	public MappingData(String header,String fildName) {
	this.header=header;
	this.fildName=fildName;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public String getFildName() {
		return fildName;
	}

	public void setFildName(String fildName) {
		this.fildName = fildName;
	}
}
