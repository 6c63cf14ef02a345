/*
 * Exports a stored document to a local file. It resolves the item's name to a type and id and
 * builds a download URL for that type and the requested format. It then fetches the URL with an
 * authenticated GET, converts the response to bytes and writes them to localfile. Spreadsheets use
 * the wise service and map known formats to exportFormat values. Documents, presentations and
 * drawings pass the format through, and pdf and file types use the caller's pdflink. size, format,
 * localfile and success are written back onto the item.
 */
package SelneNor;

public class ExportDocumentAction extends DocsAction implements ItemKey{

	@Override
	public void execute(NodeCursor item) throws RegistryException {
		// Rejected when isAppEngine reports true, before any input is read.
		if (OperatingSystemUtil.isAppEngine()) throw ErrorFactory.create("DocsExportException", "This operation is not supported in the GAE platform.");
		String action = "";
		String feedurl = null;
		byte[] data;
		String spreadsheetUrl = "https://spreadsheets.google.com/feeds/download/spreadsheets/Export?key=";
		String presentationUrl = "https://docs.google.com/feeds/download/presentations/Export?id=";
		String docsUrl = "https://docs.google.com/feeds/download/documents/export/Export?id=";
		String drawingsUrl = "https://docs.google.com/feeds/download/drawings/Export?id=";
		currentItem = item;
		String docsapi = DEFAULT_SERVICE;
		String id = item.getText("id");
		String name = item.getText("name");
		String format = item.getText("format");
		if (OperatingSystemUtil.isEmpty(format)) throw new ParameterException("Format parameter must be specified");
		// Lowercased so the format comparisons below ignore case.
		format = format.toLowerCase();
		String charset = item.getText("charset");
		if ((OperatingSystemUtil.isEmpty(name)) && (OperatingSystemUtil.isEmpty(id))) {
			throw ErrorFactory.create("DocsExportException", "You must specify either name or Id.");
		}
		// resolved ids have the form "type:id"
		String[] temp = null;
		String newId = resolveDocumentId(item, name, false);
		temp = newId.split(":");
		// An id with a second colon also fails here, because split then yields three parts.
		if (temp.length != 2) {
			throw ErrorFactory.create("DocsExportException", "The Id specified is invalid.");
		}
		if (temp[0].toLowerCase().equals("spreadsheet")) {
			// Spreadsheets authenticate against the wise service instead of DEFAULT_SERVICE.
			docsapi = "wise";
			newId = temp[1];
			// csv, pdf, tsv and html add the URL-encoded sheet as gid; xls and ods omit it; any
			// other format requests the bare key URL.
			if (format.equals("xls"))
				feedurl = new StringBuffer().append(spreadsheetUrl).append(newId).append("&exportFormat=xls").toString();
			else if (format.equals("csv"))
				feedurl = new StringBuffer().append(spreadsheetUrl).append(newId).append("&exportFormat=csv&gid=").append(OperatingSystemUtil.urlEncode(item.getText("sheet"))).toString();
			else if (format.equals("pdf"))
				feedurl = new StringBuffer().append(spreadsheetUrl).append(newId).append("&exportFormat=pdf&gid=").append(OperatingSystemUtil.urlEncode(item.getText("sheet"))).toString();
			else if (format.equals("ods"))
				feedurl = new StringBuffer().append(spreadsheetUrl).append(newId).append("&exportFormat=ods").toString();
			else if (format.equals("tsv"))
				feedurl = new StringBuffer().append(spreadsheetUrl).append(newId).append("&exportFormat=tsv&gid=").append(OperatingSystemUtil.urlEncode(item.getText("sheet"))).toString();
			else if (format.equals("html"))
				feedurl = new StringBuffer().append(spreadsheetUrl).append(newId).append("&exportFormat=html&gid=").append(OperatingSystemUtil.urlEncode(item.getText("sheet"))).toString();
			else
				feedurl = new StringBuffer().append(spreadsheetUrl).append(newId).toString();
		}
		else if (temp[0].toLowerCase().equals("document")) {
			newId = temp[1];
			// Document, presentation and drawing ids are URL-encoded; the spreadsheet id above is
			// appended as is.
			newId = OperatingSystemUtil.urlEncode(newId);
			// Document URLs carry the format twice, as exportFormat and as format.
			feedurl = new StringBuffer().append(docsUrl).append(newId).append("&exportFormat=").append(OperatingSystemUtil.urlEncode(format)).append("&format=").append(OperatingSystemUtil.urlEncode(format)).toString();
		} else if (temp[0].toLowerCase().equals("presentation")) {
			newId = temp[1];
			newId = OperatingSystemUtil.urlEncode(newId);
			feedurl = new StringBuffer().append(presentationUrl).append(newId).append("&exportFormat=").append(OperatingSystemUtil.urlEncode(format)).toString();
		} else if (temp[0].toLowerCase().equals("drawing")) {
			newId = temp[1];
			newId = OperatingSystemUtil.urlEncode(newId);
			feedurl = new StringBuffer().append(drawingsUrl).append(newId).append("&exportFormat=").append(OperatingSystemUtil.urlEncode(format)).toString();
		}
		else if ((temp[0].toLowerCase().equals("pdf")) || (temp[0].toLowerCase().equals("file"))) {
			String pdflink = item.getText("pdflink");
			if (OperatingSystemUtil.isEmpty(pdflink)) throw ErrorFactory.create("DocsExportException", "The PDF link must be specified for downloading a file.");
			// pdflink is used as the whole URL, as given.
			feedurl = pdflink;
		}

		String cp = authenticate(item, docsapi);
		action = sendRequest(GET, "", cp, feedurl, "3.0");
		// Without charset the default conversion applies; otherwise the response is converted with
		// that charset.
		if (OperatingSystemUtil.isEmpty(charset))
			data = OperatingSystemUtil.toBytes(action);
		else {
			data = OperatingSystemUtil.toBytes(action, charset);
		}
		// An empty response counts as a failed export.
		if (data.length == 0) {
			throw ErrorFactory.create("DocsExportException", "No data was returned from the export.");
		}
		// localfile is required: without it the call fails after the download and nothing is
		// written.
		if (!OperatingSystemUtil.isEmpty(item.getText("localfile"))) {
			OperatingSystemUtil.writeFile(item, data, item.getText("localfile"));
			// size records action.length(), the character count of the response.
			item.setText("size", "" + action.length());
			item.setText("format", item.getText("format"));
			item.setText("localfile", item.getText("localfile"));
			item.setText("success", "true");
			item.addText("Document exported", null);
		}
		else {
			throw ErrorFactory.create("DocsExportException", "Either LocalFile or FileData must be specified.");
		}
	}

	@Override
	public String getName() {
		// The name is an empty string.
		return "";
	}
}
