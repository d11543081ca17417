/*
 * Turns the text of a server poll reply into ServerCommand objects. parseCommands splits the
 * payload into lines and calls parseCommand on each one. A short "ok" line becomes type 6; any
 * other line loses its prefix up to the first colon, gives its numeric id up to the next colon,
 * and passes the rest to parseCommandHeader, which sets the type and returns the key=value body. A
 * switch on UnboxedEnum.toCommandId(type) then reads fields with extractField, and errors while
 * reading the body are stored in the command instead of thrown.
 */
package app.device.protocol;

import android.graphics.BitmapFactory;

import app.sync.ServerReply;

import app.employee.AppUtils;
import app.employee.EmbeddingLoader;
import app.jaldador.AppState;

import app.config.AppConfig;

import app.command.UnboxedEnum;

import java.util.ArrayList;

/**
 * Interprets and parses incoming server command packets received over the device
 * push protocol. The raw string is split into its numeric prefix and command body,
 * then dispatched to the appropriate parsing branch based on the command type.
 *
 * <p>Supported commands: SET OPTION, DATA UPDATE USERINFO, DATA DELETE USERINFO,
 * DATA UPDATE BIOPHOTO, DATA UPDATE BIODATA, INFO, CHECK, and system commands.</p>
 */
 public final class CommandDecoder extends ServerReply {
    /**
     * These fields are fixed, so getCode always returns 0 and getText returns the text given to
     * the constructor.
     */
    public final boolean enabled = true;
    public final String commandText;
    public final int code = 0;
    public CommandDecoder(String commandText) {
        this.commandText = commandText;
    }

    @Override
    public final int getCode() {
        return code;
     }

    @Override
    public final String getText() {
        return commandText;
     }

    /**
     * Takes the text after the first occurrence of key up to the next tab or the end, so
     * "PIN=7\tName=Ann" with key "Name=" gives "Ann". It returns null when the key is absent, the
     * value is blank or the value is the word "null". Matching is case-sensitive, and split treats
     * key as a regular expression.
     */
    public static String extractField(String input, String key) {
         String[] split = input.split(key);
         String val = "";
         if (split.length > 1) {
             int end = split[1].indexOf("\t");
             if (end == -1) end = split[1].length();
             val = split[1].substring(0, end);
         }
         if (AppUtils.isBlank(val)) return null;
        return val.equals("null") ? null : val;
    }

    /**
        Decodes one command line of the form <prefix>:<id>:<command>.
            Returns: The decoded command
     */
    public static ServerCommand parseCommand(String commandLine)
     {
            String line = new String(commandLine);

            boolean ok = false;
            boolean isOk = false;
            ServerCommand decoded = new ServerCommand();
            // Only lines shorter than 20 characters are tested, case-insensitively, for an "ok"
            // start; such a line returns with the default id of -1.
            if (line.length() < 20) {
                String okCmd = line.trim().toLowerCase();
                ok = okCmd.startsWith("ok");
            }
            if (ok) {
                decoded.type = 6;
                isOk = true;
            }
            if (isOk) {
                return decoded;
            }

            // ================== skip the prefix ==================
            final String prefix = line.substring(line.indexOf(":") + 1);

            // ================== parse out id ==================
            int firstColon = prefix.indexOf(":");
            // For "C:123:DATA UPDATE USERINFO PIN=1", idText is "123". A missing second colon or a
            // non-numeric id throws here, outside the try, so the error reaches parseCommands
            // instead of decoded.error.
            String idText = prefix.substring(0, firstColon);
            String body = prefix.substring(firstColon + 1);
            decoded.id = Long.parseLong(idText);

            // From here on any exception is kept in decoded.error, and the partly filled command
            // is still returned.
            try
            {
                // ================== parse out DATA USER,SET OPTION,INFO,CHECK ==================
                body = parseCommandHeader(body, decoded);

                // ================== decode command ==================
                int identifiedCommand = UnboxedEnum.toCommandId(decoded.type);
                String pin, tmp,  fileName;
                // Each case fills only the fields it reads; any other command id leaves just the
                // type and id set.
                switch (identifiedCommand)
                {
                    case 1:
                    {
                        pin = extractField(body, "PIN=");
                        String name = extractField(body, "Name=");
                        String password = extractField(body, "Passwd=");
                        int priority;
                        try
                        {
                            // A missing or non-numeric Pri makes extractField return null or
                            // parseInt throw, so priority falls back to 0 and is logged.
                            priority = Integer.parseInt(extractField(body, "Pri="));
                        } catch (Exception e)
                        {
                            priority = 0;
                            AppState.logError("DecodeCommand.Priority.Error", e);
                        }
                        decoded.pin = pin;
                        decoded.name = name;
                        decoded.password = password;
                        decoded.priority = priority;
                        break;
                    }
                    case 2:
                    {
                        pin = extractField(body, "PIN=");

                        decoded.pin = pin;
                        break;
                    }
                    case 3:
                    {
                        pin = extractField(body, "PIN=");
                        decoded.pin = pin;

                        tmp = extractField(body, "Content=");

                        byte[] contentData;
                        // The value is trimmed before the blank test, so whitespace-only content
                        // gives a null photo, as does a missing field.
                        if (!AppUtils.isBlank(tmp) && !AppUtils.isBlank(tmp = tmp.trim())) {// base64 decode to byte array
                            contentData = AppUtils.decodeBase64(tmp);
                            } else
                                contentData = null;
                        decoded.photo = contentData;
                        if (contentData != null) // drop content that does not decode as an image
                            if (BitmapFactory.decodeByteArray(contentData, 0, contentData.length) == null)
                                decoded.photo = null;

                        // The lower-case protocol always uses index 0. Otherwise the index is the
                        // number before the dot in FileName, e.g. "2.jpg" gives 2. A missing name
                        // or dot throws into decoded.error, and pin and photo keep the values already
                        // set.
                        if (AppConfig.usesLowerCaseProtocol) {
                            decoded.templateIndex = Integer.parseInt("0");
                        } else {
                            fileName = extractField(body, "FileName=");

                            if(fileName == null) {
                                throw new Exception("Command UpdateBioPhoto FileName is null");
                            }// separate templateIndex from FileName
                            int dotIdx = fileName.indexOf(".");
                            if (dotIdx == -1)
                                throw new Exception("Command UpdateBioPhoto FileName (" + fileName + ") is wrong");

                            int templateIndex = Integer.parseInt(fileName.substring(0, dotIdx));
                            decoded.templateIndex = templateIndex;
                        }
                        break;
                    }
                    case 4:
                    {
                        // This case reads "Pin=" rather than "PIN=", and since extractField is
                        // case-sensitive the two are not interchangeable.
                        pin = extractField(body, "Pin=");
                        decoded.pin = pin;
                        try {
                            // A missing or non-numeric Index sets templateIndex to 0 and logs the
                            // error.
                            int templateIndex = Integer.parseInt(extractField(body, "Index="));
                            decoded.templateIndex = templateIndex;
                        } catch (Exception e) {
                            decoded.templateIndex = Integer.parseInt("0");
                            AppState.logError("DecodeCommand.templateIndex.Error", e);
                        }

                        tmp = extractField(body, "Tmp=");
                        byte[] tmpData;
                        if (!AppUtils.isBlank(tmp) && !AppUtils.isBlank(tmp = tmp.trim())) { // base64 decode to byte array
                            tmpData = AppUtils.decodeBase64(tmp);
                        } else
                            tmpData = null;

                        decoded.template = tmpData;

                        if (tmpData != null) {
                            float[] fullData = EmbeddingLoader.bytesToFloats(tmpData);

                            // 512 embedding values followed by 3 coordinates
                            if(fullData.length == 512 + 3) {
                                decoded.coordX = fullData[fullData.length - 3];
                                decoded.coordY = fullData[fullData.length - 2];
                                decoded.coordZ = fullData[fullData.length - 1];

                                // Drops 3 * Float.BYTES = 12 bytes from the end of the raw
                                // template so it holds only the 512 embedding values; any other
                                // length keeps the whole template and leaves the coordinates at 0.
                                byte[] newTemplate = new byte[decoded.template.length - 3 * Float.BYTES];
                                System.arraycopy(decoded.template, 0, newTemplate, 0, newTemplate.length);
                                decoded.template = newTemplate;
                            }
                        }

                        break;
                    }
                }
            } catch (Exception e)
            {
                decoded.error = e;
            }

            return decoded;
    }

    // ================ extract DATA ====================
    public static String parseCommandHeader(String text, ServerCommand command)
    {
        String body = text.trim();
        // Matching uses the first 30 characters lowercased, while body keeps its original case;
        // each branch removes exactly the length of its keyword, for example 20 characters for
        // "data update userinfo".
        String header = body.substring(0, Math.min(30, body.length())).toLowerCase();

        if(header.startsWith("set option")) {
        command.type = 1;
            body = body.substring(10);
        } else if(header.startsWith("data update userinfo")) {
            command.type = 2;
            body = body.substring(20);
        } else if(header.startsWith("data delete userinfo")) {
            command.type = 3;
            body = body.substring(20);
        } else if(header.startsWith("data update biophoto")) {
            command.type = 4;
            body = body.substring(20);
        } else if(header.startsWith("data update biodata")) {
            command.type = 5;
            body = body.substring(19);
        } else if(header.startsWith("data user")) {
            command.type = 2;
            body = body.substring(9);
        } else if(header.startsWith("data del_user")) {
            command.type = 3;
            body = body.substring(13);
        } else if(header.startsWith("info")) {
            // INFO, CHECK, CLEAR LOG and CLEAR DATA carry no fields, so body is returned empty.
            command.type = 7;
            body = "";
        } else if(header.startsWith("check")) {
            command.type = 8;
            body = "";
        } else if(header.startsWith("clear log")) {
            command.type = 10;
            body = "";
        } else if(header.startsWith("clear data")) {
            command.type = 11;
            body = "";
        } else {//deviceMgr op
            // Any other header is type 9 and keeps only its first word as the operation.
            command.type = 9;
            body = "";
            command.operation = null;

            if (!AppUtils.isBlank(header)) {// parse out operation (e.g. "set userinfo" --> "SET")
                int fstSpace = header.indexOf(' ');
                int fstTab = header.indexOf('\t');
                if (fstTab > 0 && fstTab < fstSpace)
                    fstSpace = fstTab;
                // A single word with no separator, such as "reboot", leaves fstSpace at -1, so
                // operation stays null.
                if ((fstSpace > 0) && (fstSpace < header.length()))
                    command.operation = header.substring(0, fstSpace).trim().toUpperCase();
            }
        }
        return body;
    }


    // return decoded messages
    public static ArrayList<ServerCommand> parseCommands(String payload)
    {
          // A null or blank payload returns an empty list; carriage returns are removed so that
          // CRLF lines split cleanly on "\n".
          ArrayList<ServerCommand> commandArr = new ArrayList<>();

          if (AppUtils.isBlank(payload))
                return commandArr;
          // weed out junk
          payload = (payload.replace("\r", "")).trim();

          if (AppUtils.isBlank(payload))
                return commandArr;

          String[] split = payload.split("\n");

          // Blank lines are skipped, and each other line adds exactly one entry: the parsed
          // command with its rawText, or a fresh command that holds the exception.
          for (String splittedLine : split) {
                ServerCommand command = null;
                try {
                    boolean emptyCmd = AppUtils.isBlank(splittedLine);
                    if (emptyCmd)
                          continue;
                    splittedLine = splittedLine.trim();
                    emptyCmd = AppUtils.isBlank(splittedLine);
                    if (emptyCmd)
                          continue;
                    command = parseCommand(splittedLine);
                    command.rawText = splittedLine;
                    commandArr.add(command);

              } catch (Exception e) {
                    // command is still null whenever parseCommand threw, because the assignment
                    // never finished.
                    if (command == null) {
                          command = new ServerCommand();
                          command.error = e;
                          command.rawText = splittedLine;
                          commandArr.add(command);
                    }
              }
          }
          return commandArr;
    }
}
