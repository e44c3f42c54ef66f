package com.jallaza.football.manager.free;

/**
 * Sorting a list of these puts the highest quantity first.
 */
public class reportStat implements Comparable<reportStat> {
	
	private String reportStatName;
	private int quantity;
	
	/**
	 * creates a new report stat with given values
	 * @param reportStatName
	 * @param quantity
	 */
	public reportStat(String reportStatName, int quantity) {
		this.reportStatName = reportStatName;
		this.quantity = quantity;
	}

	// Getters & Setters
	public String getreportStatName() {
		return reportStatName;
	}

	public void setreportStatName(String reportStatName) {
		this.reportStatName = reportStatName;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
		
	@Override
	/**
	 * compares the two objects by quantity, larger quantities first
	 */
	public int compareTo(reportStat comparereportStat) {
		int compareQuantity =  comparereportStat.getQuantity();
		
		return compareQuantity - this.quantity;
	}

}
