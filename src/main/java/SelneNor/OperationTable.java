package SelneNor;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

/**
 * The operations that scripts call by name (rsb:call op, rsb:push op, and the Operation input of
 * googlesheetsadoExecuteOperation). Names are matched ignoring case; each run gets a new
 * operation object.
 */
public final class OperationTable {

    private static final Map<String, Supplier<ItemKey>> TABLE = new ConcurrentHashMap<String, Supplier<ItemKey>>();

    static {
        register("googlesheetsadoExecuteOperation", ExecuteOperation::new);
        register("coreInstallLicense", InstallLicenseOperation::new);
        register("coreListIndexes", ListIndexesOperation::new);
        register("coreCreateSchema", CreateSchemaOperation::new);
        register("coreClearMetadataCache", ClearMetadataCacheOperation::new);
        register("googlesheetsadoSelect", () -> new SheetsDataOperation(SheetsDataOperation.SELECT));
        register("googlesheetsadoInsert", () -> new SheetsDataOperation(SheetsDataOperation.INSERT));
        register("googlesheetsadoUpdate", () -> new SheetsDataOperation(SheetsDataOperation.UPDATE));
        register("googlesheetsadoDelete", () -> new SheetsDataOperation(SheetsDataOperation.DELETE));
        register("googlesheetsadoListTables", SheetsTableLister::new);
        register("googlesheetsadoListColumns", SheetsColumnLister::new);
        register("googlesheetsadoListSheets", SheetsListOperation::new);
        register("googlesheetsadoOAuth", OAuthOperation::new);
        register("googlesheetsadoTestConnection", TestConnectionOperation::new);
        register("googledriveListFolders", () -> new DriveFilesOperation(SheetsApiClient.FOLDER_MIME));
        register("googledriveListSpreadsheets", () -> new DriveFilesOperation(SheetsApiClient.SPREADSHEET_MIME));
        register("googleSheetAddSheet", () -> new SheetsBatchOperation(SheetsBatchOperation.ADD_SHEET));
        register("googleSheetCopySheet", () -> new SheetsBatchOperation(SheetsBatchOperation.COPY_SHEET));
        register("googleSheetDeleteSheet", () -> new SheetsBatchOperation(SheetsBatchOperation.DELETE_SHEET));
        register("googleSheetUpdateSheet", () -> new SheetsBatchOperation(SheetsBatchOperation.UPDATE_SHEET));
        register("googleSheetFormatRange", () -> new SheetsBatchOperation(SheetsBatchOperation.FORMAT_RANGE));
        register("googledriveCreateSpreadsheet", () -> new DriveFileOperation(DriveFileOperation.CREATE_SPREADSHEET));
        register("googledriveDeleteSpreadsheet", () -> new DriveFileOperation(DriveFileOperation.DELETE_SPREADSHEET));
        register("googledriveDownloadFile", () -> new DriveFileOperation(DriveFileOperation.DOWNLOAD_FILE));
        register("googledriveUploadFile", () -> new DriveFileOperation(DriveFileOperation.UPLOAD_FILE));
        register("googledriveUpdateResource", () -> new DriveFileOperation(DriveFileOperation.UPDATE_RESOURCE));
    }

    private OperationTable() {
    }

    public static void register(String opName, Supplier<ItemKey> factory) {
        TABLE.put(opName.toLowerCase(Locale.ROOT), factory);
    }

    /** A new operation of that name; null when the name is unknown. */
    public static ItemKey get(String opName) {
        Supplier<ItemKey> f = opName == null ? null : TABLE.get(opName.toLowerCase(Locale.ROOT));
        return f == null ? null : f.get();
    }

    /** Same as get, but an unknown name is an error. */
    public static ItemKey find(String opName) throws RegistryException {
        ItemKey key = get(opName);
        if (key == null) throw new RegistryException("rsb:call", "Unknown operation " + opName + ".");
        return key;
    }
}
