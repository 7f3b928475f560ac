/*
 * Holds a mutable pair of a control id and a data string, both package-visible and reachable
 * through getters and setters.
 */
package audit.mbp.apm;

public class LockupFilter {

	 String controlId, data;
		public LockupFilter(String controlId, String data) {
					
					this.controlId = controlId;
					this.data = data;
		}
		public String getControlId() {
			return controlId;
		}
		public void setControlId(String controlId) {
			this.controlId = controlId;
		}
		public String getData() {
			return data;
		}
		public void setData(String data) {
			this.data = data;
		}
		
		
		
		
	}
