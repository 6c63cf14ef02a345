package SelneNor;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

/**
 * The Drive file procedures: googledriveCreateSpreadsheet, googledriveDeleteSpreadsheet,
 * googledriveDownloadFile, googledriveUploadFile and googledriveUpdateResource.
 */
public class DriveFileOperation extends SheetsApiClient
{
	public static final String CREATE_SPREADSHEET = "googledriveCreateSpreadsheet";
	public static final String DELETE_SPREADSHEET = "googledriveDeleteSpreadsheet";
	public static final String DOWNLOAD_FILE = "googledriveDownloadFile";
	public static final String UPLOAD_FILE = "googledriveUploadFile";
	public static final String UPDATE_RESOURCE = "googledriveUpdateResource";

	private final String operation;

	public DriveFileOperation(String operation)
	{
		this.operation = operation;
	}

	@Override
	protected void run() throws RegistryException
	{
		if (operation.equals(CREATE_SPREADSHEET))
		{
			ObjectNode metadata = metadata("Title", "Parents");
			metadata.put("mimeType", SPREADSHEET_MIME);
			JsonNode file = sendJson("POST", DRIVE_URL + "files", metadata);
			cursor.setText("Id", text(file, "id"));
			emitSuccess();
		}
		else if (operation.equals(DELETE_SPREADSHEET))
		{
			send("DELETE", DRIVE_URL + "files/" + encode(requiredInput("SpreadsheetId")), null, null);
			emitSuccess();
		}
		else if (operation.equals(DOWNLOAD_FILE))
		{
			download();
		}
		else
		{
			upload();
		}
	}

	/**
	 * The Drive metadata of the inputs: name (from the given input), Description, Starred and the
	 * comma-separated parent ids (from the given input).
	 */
	private ObjectNode metadata(String nameInput, String parentsInput) throws RegistryException
	{
		ObjectNode metadata = object();
		if (input(nameInput) != null)
			metadata.put("name", input(nameInput));
		if (input("Description") != null)
			metadata.put("description", input("Description"));
		if (input("Starred") != null)
			metadata.put("starred", OperatingSystemUtil.toBoolean(input("Starred"), false));
		if (input(parentsInput) != null)
		{
			ArrayNode parents = metadata.putArray("parents");
			for (String p : input(parentsInput).split(","))
			{
				if (!p.trim().isEmpty())
					parents.add(p.trim());
			}
		}
		return metadata;
	}

	/**
	 * Downloads the file of the input Id: a Google document exported as FileFormat, another file
	 * as it is. The bytes go to LocalFile (refused when it exists unless Overwrite), else to
	 * FileData (Base64 unless Encoding is NONE).
	 */
	private void download() throws RegistryException
	{
		String id = encode(requiredInput("Id"));
		JsonNode file = sendJson("GET", DRIVE_URL + "files/" + id + "?fields=id,name,mimeType", null);
		String mime = OperatingSystemUtil.defaultIfEmpty(text(file, "mimeType"), "");
		byte[] data = mime.startsWith("application/vnd.google-apps.")
				? send("GET", DRIVE_URL + "files/" + id + "/export?mimeType="
						+ encode(OperatingSystemUtil.defaultIfEmpty(input("FileFormat"), "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")), null, null)
				: send("GET", DRIVE_URL + "files/" + id + "?alt=media", null, null);
		String localFile = input("LocalFile");
		if (localFile != null)
		{
			Path path = Path.of(localFile);
			if (Files.exists(path) && !OperatingSystemUtil.toBoolean(input("Overwrite"), false))
				throw new RegistryException("500", "The file [" + localFile + "] exists; set Overwrite to replace it.");
			try
			{
				Files.write(path, data);
			}
			catch (IOException e)
			{
				throw new RegistryException("500", "Cannot write [" + localFile + "]: " + e.getMessage(), e);
			}
		}
		else
		{
			cursor.setText("FileData", OperatingSystemUtil.equalsIgnoreCase(input("Encoding"), "NONE")
					? new String(data, StandardCharsets.UTF_8) : Base64.getEncoder().encodeToString(data));
		}
		emitSuccess();
	}

	/**
	 * Uploads (or, with googledriveUpdateResource, replaces the content and metadata of the file
	 * of the input Id) the content of LocalFile, FileData (Base64 unless Encoding is NONE) or the
	 * Content stream, as multipart/related; emits the Id.
	 */
	private void upload() throws RegistryException
	{
		ObjectNode metadata = metadata("Name", "ParentIds");
		boolean update = operation.equals(UPDATE_RESOURCE);
		metadata.put("mimeType", OperatingSystemUtil.defaultIfEmpty(input("MIMEType"), SPREADSHEET_MIME));
		byte[] content = content();
		JsonNode file;
		if (content == null && update)
		{
			metadata.remove("parents");
			file = sendJson("PATCH", DRIVE_URL + "files/" + encode(requiredInput("Id")), metadata);
		}
		else
		{
			if (content == null)
				throw new ParameterException("LocalFile, FileData or Content must be set.");
			if (update && metadata.has("parents"))
				metadata.remove("parents");
			String boundary = "part_boundary_" + System.nanoTime();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			String head = "--" + boundary + "\r\nContent-Type: application/json; charset=UTF-8\r\n\r\n" + metadata
					+ "\r\n--" + boundary + "\r\nContent-Type: application/octet-stream\r\n\r\n";
			body.writeBytes(head.getBytes(StandardCharsets.UTF_8));
			body.writeBytes(content);
			body.writeBytes(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
			String url = update ? UPLOAD_URL + "/" + encode(requiredInput("Id")) + "?uploadType=multipart" : UPLOAD_URL + "?uploadType=multipart";
			byte[] answer = send(update ? "PATCH" : "POST", url, "multipart/related; boundary=" + boundary, body.toByteArray());
			try
			{
				file = JSON.readTree(answer);
			}
			catch (IOException e)
			{
				throw new ApiException("500", "The upload answer is not JSON: " + e.getMessage(), e);
			}
		}
		cursor.setText("Id", text(file, "id"));
		emitSuccess();
	}

	/** The bytes to upload, or null when no content input is set. */
	private byte[] content() throws RegistryException
	{
		try
		{
			if (input("LocalFile") != null)
				return Files.readAllBytes(Path.of(input("LocalFile")));
			if (input("FileData") != null)
				return OperatingSystemUtil.equalsIgnoreCase(input("Encoding"), "NONE")
						? input("FileData").getBytes(StandardCharsets.UTF_8) : Base64.getDecoder().decode(input("FileData").trim());
			Object stream = cursor.getObject("Content");
			if (stream instanceof InputStream)
				return ((InputStream) stream).readAllBytes();
			return null;
		}
		catch (IOException | IllegalArgumentException e)
		{
			throw new RegistryException("500", "Cannot read the content to upload: " + e.getMessage(), e);
		}
	}
}
