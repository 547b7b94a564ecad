/*
 * Copies one file between the local host and one remote node over SSH by starting the remote scp
 * program through a JSch exec channel and speaking the scp protocol over that channel's streams.
 * The constructors only record paths, node, timeout and credentials, so execute does all the work:
 * it opens and authenticates the session, builds and launches the remote scp command, exchanges
 * protocol headers, acknowledgement bytes and file bytes, then records the status, any exception
 * and the exit code in the inherited commandResult. checkAck reads the one status byte that
 * follows each protocol step and stores any remote error text. getPermissions turns local POSIX
 * permissions into the mode that the header sends.
 */
package oracle.cluster.impl.remote;

import com.jcraft.jsch.ChannelExec;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Properties;
import java.util.Set;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.impl.priv.JSChChannel;
import oracle.cluster.impl.util.Utils;
import oracle.cluster.install.UserInfo;
import oracle.cluster.remote.ExecException;
import oracle.ops.mgmt.command.Command;
import oracle.ops.mgmt.command.CommandResult;
import oracle.ops.mgmt.trace.Trace;

/**
 * A command object for one copy. commandResult is replaced in each constructor, and execute writes
 * its outcome there.
 */
public class JSCHCopyCommand extends Command
{
  
  /**
   * Session user for password-based copies whenever the UserInfo names no user or names this user
   * after trimming.
   */
  private static final String ROOT                      = Utils.getRootUserName();
  private static final String PRESERVEOPTION            = " -p ";
  /**
   * Given both to addIdentity for the default key and to the UserInfo callback as the key
   * passphrase.
   */
  private static final String PASSPHRASE                = "passphrase";
  /**
   * Converts the timeout from seconds to milliseconds for connect, and a file's modification time
   * from milliseconds to seconds for the scp time header.
   */
  private static final int    MILLISECONDCONVERTER      = 1000;
  private static final String SUDO_S                    = " -S ";

  private final String SHELL_CMD_BEGIN =  "/bin/sh -c '(";
  private final String SHELL_CMD_END   =  " )'";

  /**
   * Joins a received file name onto the destination when that destination is a local directory.
   */
  private static final String FSEP = System.getProperty("file.separator");
  
  private String  m_sourceFile      = null;
  private boolean m_isCopyFrom      = false;
  private String[] m_nodeList        = null;
  private String  m_destFile        = null;
  /**
   * When true the copy runs without -p, sends no time header and uses mode 0755; when false it
   * sends the source's own times and permissions.
   */
  private boolean m_noPreserve      = true;
  private UserInfo m_uinfo           = null;
  /**
   * In seconds. For example, 30 becomes the 30000 ms passed to session.connect.
   */
  private int     m_timeout         = 0;
  private String  m_publicKeyFile   = null;
  /**
   * Only the third constructor sets this. It switches execute to key-file authentication and to
   * prefixing the remote command with m_sudoLocation.
   */
  private boolean m_isPublicKeyFile = false;
  
  private String m_authenticatedUser         = null;
  private String m_authenticatedUserPassword = null;
  private String m_sudoLocation              = null;
  private String m_asUser                    = null;
  
  /**
   * Copies the local sourceFile to destFile on the node, authenticating with the user name and
   * password in uinfo. The fields are assigned before validation, but a failed assertion still
   * aborts construction with InvalidArgsException.
   */
  public JSCHCopyCommand(String sourceFile,
                         String node,
                         String destFile,
                         boolean noPreserve,
                         UserInfo uinfo,
                         int timeout) throws InvalidArgsException
  {
    m_sourceFile = sourceFile;
    m_node       = node;
    m_destFile   = destFile;
    m_noPreserve = noPreserve;
    m_uinfo      = uinfo;
    m_timeout    = timeout;
    commandResult = new CommandResult();
    
    Utils.assertInput(sourceFile, "sourceFile");
    Utils.assertInput(destFile, "destFile");
    Utils.assertInput(node, "node");
    Utils.assertInputNotNull(uinfo, "uinfo");
  }
  
  /**
   * Like the first constructor, but the direction can be chosen. Preservation is always off, so
   * the header carries the fixed mode 0755.
   */
  public JSCHCopyCommand(String sourceFile,
                         String node,
                         String destFile,
                         UserInfo uinfo,
                         int timeout,
                         boolean isCopyFrom) throws InvalidArgsException
  {
    m_isCopyFrom = isCopyFrom;
    m_sourceFile = sourceFile;
    m_node       = node;
    m_destFile   = destFile;
    m_noPreserve = true;
    m_uinfo      = uinfo;
    m_timeout    = timeout;
    commandResult = new CommandResult();
    
    Utils.assertInput(sourceFile, "sourceFile");
    Utils.assertInput(destFile, "destFile");
    Utils.assertInput(node, "node");
    Utils.assertInputNotNull(uinfo, "uinfo");
  }
  
  /**
   * Key-file variant. Authentication uses publicKeyFile for user, and the remote scp runs behind
   * sudoLocation, optionally as asUser through su. publicKeyFile must be non-empty, and user and
   * password must be non-null.
   */
  public JSCHCopyCommand(String sourceFile,
                         String node,
                         String destFile,
                         boolean noPreserve,
                         String user,
                         String password,
                         String publicKeyFile,
                         String asUser,
                         String sudoLocation,
                         int timeout,
                         boolean isCopyFrom) throws InvalidArgsException
  {
    m_sourceFile     = sourceFile;
    m_node           = node;
    m_destFile       = destFile;
    m_noPreserve     = noPreserve;
    m_timeout        = timeout;
    m_publicKeyFile  = publicKeyFile;
    m_isPublicKeyFile = true;

    m_authenticatedUser = user;
    m_authenticatedUserPassword = password;
    m_isCopyFrom = isCopyFrom;

    m_asUser = asUser;
    m_sudoLocation = sudoLocation;

    commandResult = new CommandResult();
    Utils.assertInput(sourceFile, "sourceFile");
    Utils.assertInput(destFile, "destFile");
    Utils.assertInput(node, "node");
    Utils.assertInput(publicKeyFile, "public key");
    Utils.assertInputNotNull(m_authenticatedUser, "user");
    Utils.assertInputNotNull(m_authenticatedUserPassword, "password");
    Trace.out("using public key file for authentication: " + m_publicKeyFile);
  }
  
  /**
   * Returns true only when every protocol acknowledgement succeeds. The finally block always
   * returns, so its value replaces any return taken inside the try; for example, a failed ack
   * returns false there with copied still false.
   */
  @Override
  public boolean execute()
  { 
    if (m_isCopyFrom)
      Trace.out("Executing the copy of " + m_sourceFile +
              " from node " + m_node +
              " to " + m_destFile + " to local node");
    else
      Trace.out("Executing the copy of " + m_sourceFile + 
                " from " + m_destFile +
                " on node " + m_node + " using JSCH");
    
    JSch jsch = null;
    Session session = null;
    com.jcraft.jsch.UserInfo ui = null;
    ChannelExec channel = null;
    
    try {
      
        // Host keys are checked against the known-hosts file from Utils. The logger is set on the
        // JSch class and so applies to every JSch instance.
        jsch = new JSch();
        String knownHostsPath = Utils.getKnownHostsPath();
        Trace.out("Setting known hosts path to " + knownHostsPath);
        jsch.setKnownHosts(knownHostsPath);
        
        JSch.setLogger(new JSChChannel.JschLogger());
        
        // Looked up every time, but used only for a named non-root user in password mode.
        String pubkeyPath = Utils.getRSADSAPath();
        Trace.out("pubkeypath is " + pubkeyPath);
        
        // Key-file mode adds the identity without a passphrase and sets neither a password nor a
        // UserInfo callback.
        if (m_isPublicKeyFile) {
           jsch.addIdentity(m_publicKeyFile);
           session = jsch.getSession(m_authenticatedUser, m_node);
        } else
        {
          // A named non-root user also gets the default key, when one exists, alongside the
          // password. A null or root user name connects as root with the password only.
          if(m_uinfo.getUsername() != null && !m_uinfo.getUsername().trim().equals(ROOT))
          {
            if (pubkeyPath != null)
              jsch.addIdentity(pubkeyPath, PASSPHRASE);
            session = jsch.getSession(m_uinfo.getUsername(), m_node);
            ui = new JSChChannel.PrivUserInfo(m_uinfo.getPassword(), PASSPHRASE);
          }
          else
          {
            session = jsch.getSession(ROOT, m_node);
            ui = new JSChChannel.PrivUserInfo(m_uinfo.getPassword(), PASSPHRASE);
          }
        }

        // Setup configuration properties
        Properties configProps = new Properties();
        // Server user ssh keys or user name/password
        if (!m_isPublicKeyFile) configProps.put("PreferredAuthentications",  "password,keyboard-interactive,publickey");
        else                    configProps.put("PreferredAuthentications", "publickey");
        // Password mode tries password first and keeps publickey as the last fallback; key-file
        // mode allows publickey only.
        session.setConfig(configProps);
  
        if (!m_isPublicKeyFile)
        {
          session.setPassword(m_uinfo.getPassword());
          session.setUserInfo(ui);
        }

        /* connect to host */
        session.connect(m_timeout * MILLISECONDCONVERTER);
                
        /* execute the command on the host */
        Trace.out("Setting command...");
        // The channel is only opened here. Its command is set and it is connected in the next
        // block, so the catch below has only the session to close.
        channel = (ChannelExec)session.openChannel("exec");

      } catch (JSchException e) {
        Trace.out("JSChException: " + e.getMessage());
        // session stays null when getSession itself threw, hence the check.
        if (session != null) session.disconnect();
        commandResult.setException(e);
        commandResult.setStatus(false);
        return false;
      }
     
      OutputStream out;
      InputStream in; 
 
      try {  
        Trace.out("Forming command...");
        // -f makes the remote scp a source that sends m_sourceFile; -t makes it a sink that writes
        // to m_destFile. Only the path that matters for the direction is quoted and sent.
        String target = (m_isCopyFrom?" -f "+quote(m_sourceFile):"-t " + quote(m_destFile));
        // the su form runs the scp command inside single quotes, so its quotes are quoted again
        if (m_isPublicKeyFile && m_asUser != null)
          target = target.replace("'", "'\\''");

        String command = "";

        if (m_isPublicKeyFile)
        {
          if (m_asUser != null)
          {
            // With sudo location S, user u and destination /tmp/x, this yields S /bin/su u -c
            // '/usr/bin/scp -t '\''/tmp/x'\''', so su's -c receives the whole scp line as one
            // argument.
            command = command + m_sudoLocation + " " + "/bin/su" + " " + m_asUser + " " + "-c" + " " + "'";
          } else
          {
            // Without asUser the scp command follows the sudo location directly, so sudoLocation
            // must be set in this mode.
            command = command + m_sudoLocation+ " ";
          }
        }
        
        command = command +
                  "/usr/bin/scp" + (m_noPreserve?" ":PRESERVEOPTION) + target;

        if (m_isPublicKeyFile)
        {
          if (m_asUser != null)
          {
            command = command + "'";
          }
        }
        Trace.out("Command: " + command);
        channel.setCommand(command);
        
        // The streams are taken before connect so that no early remote output is missed.
        out = channel.getOutputStream();
        in  = channel.getInputStream();            
        channel.connect();
       
        // For a copy to the remote node, skip any output until the first zero byte
        if (!m_isCopyFrom)
        {
          // A remote sink sends a zero byte once it is ready. Text before that byte is kept for
          // the trace only, up to 64K characters.
          StringBuffer buffer = new StringBuffer();
          while(true)
          {
            int i = in.read();
            if(i == 0)
            {
              Trace.out("printing buffer on connect:" + buffer.toString());
              break;
            }
            
            if(buffer.length() < (64 * 1024))
              buffer.append((char)i);
            else //if the buffer is more than 64k, something is wrong
            {
              Trace.out("more than 64k " + buffer.toString());
              Trace.out("printing buffer on connect:" + buffer.toString());
              break;
            }
          }
        }
      } catch (JSchException e) {
        Trace.out("JSchException: " + e.getMessage());
        // channel is non-null here because openChannel succeeded before this block ran.
        channel.disconnect();
        session.disconnect();
        commandResult.setException(e);
        commandResult.setStatus(false);
        return false;
      } catch (IOException e) {
        Trace.out("IOException: " + e.getMessage());
        channel.disconnect();
        session.disconnect();
        commandResult.setException(e);
        commandResult.setStatus(false);
        return false;
      }
    // Becomes true only after the final acknowledgement; the finally block reports it.
    boolean copied = false;
    try 
    {
      Trace.out("Performing scp");
      File source = null;
      
      // Used both for file data, 1024 bytes at a time, and as scratch space while parsing the
      // remote header when copying from the node.
      byte[] buf = new byte[1024];
      if(!m_isCopyFrom)
      {
        // send "C<mode> filesize filename", where filename should not include '/'
        source = new File(m_sourceFile);
        String command = null;
        // Mode sent when not preserving. The header takes the form C<mode> <size> <name>.
        String preserveCode = "C0755";
        if (!m_noPreserve)
        {
            // The time header is T<mtime> 0 <atime> 0. Both times come from lastModified in whole
            // seconds, so 5500 ms becomes 5.
            command = "T" + source.lastModified()/MILLISECONDCONVERTER + " 0";
            // The access time should be sent here,
            // but it is not accessible with JavaAPI ;-<
            command += (" " + source.lastModified()/MILLISECONDCONVERTER + " 0\n"); 
            Trace.out("Sending command " + command);
            out.write(command.getBytes()); out.flush();
            if(checkAck(in) != 0)
            {
              Trace.out("Ack shows an error in noPreserve section");
              return false;
            }
            
            // send the source file's own permissions instead of the default 755
            Set<PosixFilePermission> filePerm = null;
            try
            {
              // Failure here records the exception, so the finally block disconnects and returns
              // false.
              filePerm = Files.getPosixFilePermissions(Paths.get(m_sourceFile));
            } catch (IOException e)
            {
              Trace.out("IOException: " + e.getMessage());
              commandResult.setException(e);
              commandResult.setStatus(false);
              return false;
            }
            String perm = PosixFilePermissions.toString(filePerm);
            int permission = getPermissions(perm);
            // For example, rwxr-x--- gives 750 and so C0750. %03d keeps three digits, so a mode of
            // 5 becomes C0005.
            preserveCode = String.format("C0%03d", permission);
        }
        // For example, a 1234-byte /tmp/a.txt sent with preserve off gives the line C0755 1234
        // a.txt followed by a newline.
        long filesize=(source.length());
        command = preserveCode + " " + filesize + " "; 
        // Only the text after the last '/' is sent. A path without '/' is sent whole.
        if (m_sourceFile.lastIndexOf('/') >= 0)
          command += m_sourceFile.substring(m_sourceFile.lastIndexOf('/') + 1);
        else
          command += m_sourceFile;
        
        command += "\n";
        Trace.out("Sending command " + command);
        out.write(command.getBytes()); out.flush();
        if(checkAck(in)!=0)
        {
          Trace.out("Ack shows an error");
          return false;
        }
  
        // send a content of source file
        Trace.out("Sending file stream...");
        // Reads up to 1024 bytes at a time until end of file. The zero byte that marks end of data
        // is written after this branch.
        try (FileInputStream fis=new FileInputStream(source)) {
        int len;
        int totalBytes = 0;
        while(true) {
          len = fis.read(buf, 0, buf.length);
          if(len < 0){
            Trace.out("Total bytes read :" + totalBytes);
            break;
          }
          if (len == 0)
          {
            Trace.out("zero bytes read");
            continue;
          }
          totalBytes = totalBytes + len;
          out.write(buf, 0, len);
          out.flush();
        }
        }
      }
      else
      {
        // send '\0'
        buf[0]=0; out.write(buf, 0, 1); out.flush();
        // The zero byte tells the remote source to start. It replies with the C header, and
        // checkAck returns that 'C' unchanged because it is not a status code.
        if(checkAck(in)!= 'C')
        {
          Trace.out("Ack shows an error to send \\0");
          return false;
        }

        // Skips the four mode digits and the space after them. The file keeps the local default
        // mode rather than the remote one.
        in.read(buf,0,5); // skip the file mode
        // read the file size
        long filesize=0;
        // Parses decimal digits up to the space. For example, "1234 " accumulates 1, 12, 123,
        // 1234.
        while(true)
        {
          if(in.read(buf, 0, 1)<0)
          {
            // error
            Trace.out("Failed to read file size");
            return false;
          }
          if(buf[0]==' ') break;
          // End of stream before the space returns false without an exception, so the finally
          // block reports copied as false.
          filesize=filesize*10L+(buf[0]-'0');
        }
           
        String file=null;
        // Collects the name byte by byte up to the newline. For example, a.txt followed by a
        // newline yields "a.txt".
        for(int i=0;;i++)
        {
          in.read(buf, i, 1);
          if(buf[i]==0x0a){
            file=new String(buf, 0, i);
            break;
          }
        }
  
        // After these traces a zero byte asks the remote to start sending the file's bytes.
        Trace.out("File size to read " + filesize);
        Trace.out("File to be read " + file);
        // send '\0'
        buf[0]=0; out.write(buf, 0, 1); out.flush();
  
        // read the file content
        {
          // its a directory
          File dest = new File(m_destFile);
          // A destination that is an existing directory receives the file under the remote name.
          // Any other destination path is written as given.
          if (dest.isDirectory())
          {
            // The name must be a single path component. Otherwise it could resolve outside the
            // destination directory.
            if (file.length() == 0 || file.indexOf('/') >= 0 ||
                file.indexOf('\\') >= 0 || file.equals(".") ||
                file.equals(".."))
            {
              Trace.out("Invalid file name received: " + file);
              commandResult.setException(
                new ExecException("Invalid file name received: " + file));
              commandResult.setStatus(false);
              return false;
            }
            // For example, destination /tmp and name a.txt give /tmp/a.txt where the separator is
            // '/'.
            m_destFile += (FSEP + file);
          }
          try (FileOutputStream fos=new FileOutputStream(m_destFile)) {
          int len;
          int fCount;
          while(true)
          {
              // Reads at most the bytes still expected, so the remote's trailing status byte is
              // not consumed. For example, 2500 bytes arrive as 1024, 1024 and 452; an empty file
              // reads zero bytes and stops at once.
              if(buf.length < filesize)
                fCount = buf.length;
              else
                fCount = (int)filesize;
                
              fCount = in.read(buf, 0, fCount);
              // End of stream ends the loop early and leaves a shorter file. The checkAck that
              // follows then sees -1 and fails the copy.
              if(fCount < 0)
              {
                // error
                break;
              }
              len = fCount; 
            fos.write(buf, 0, len);
            filesize -= len;
            if(filesize == 0) break;
          }
          }
        }
         
        // The remote source sends a zero byte after the file data.
        if(checkAck(in)!=0)
        {
          Trace.out("Ack shows an error to receive file data");
          return false;
        }
      }
       
      // send '\0'
      buf[0]=0; out.write(buf, 0, 1); out.flush();
      // a copy from the node ends with the node closing the stream
      if(checkAck(in) != (m_isCopyFrom ? -1 : 0))
      {
        // Both directions end by writing a zero byte. A sink answers it with 0, while a finished
        // source closes the stream, which checkAck reports as -1.
        Trace.out("Ack shows an error on send-receive complete");
        return false;
      }
      Trace.out("Done copying file");
      copied = true;
    } catch (IOException e) {
      Trace.out("IOException: " + e.getMessage());
      commandResult.setException(e);
      commandResult.setStatus(false);
      return false;
    }  finally {
       Trace.out("End of command execution");
       // checkAck and every catch block record an exception, so any recorded exception turns the
       // result into false here.
       if(commandResult.getException() != null)
       {
         Trace.out("Copy failed with error " + commandResult.getException().getMessage());
         channel.disconnect();
         session.disconnect();
         Trace.out("disconnected channel in case of error");
         return false;
       }
       
       // The exit status is read and stored only when the remote command has already closed the
       // channel. Otherwise no OS error code is set.
       int exitStatus = -1; 
       if(channel.isClosed())
       {
         exitStatus = channel.getExitStatus();
         Trace.out("Exist status from channel is " + exitStatus);
         commandResult.setOSErrCode(exitStatus);
       }
       channel.disconnect();
       session.disconnect();
       Trace.out("after disconnecting from channel");
       commandResult.setStatus(copied);
       return copied;
     }
  }
  
  /** s as one word of the remote shell's command line */
  private static String quote(String s)
  {
    // Ends the single-quoted string at each quote, adds an escaped quote and reopens the string.
    // For example, a'b becomes 'a'\''b'.
    return "'" + s.replace("'", "'\\''") + "'";
  }

  /**
   * Returns 0 for success and -1 for end of stream unchanged. Codes 1 (error) and 2 (fatal) also
   * read the message up to the newline and record it as an ExecException. Any other byte, such as
   * 'C', is returned for the caller to interpret.
   */
  private int checkAck(InputStream in) throws IOException{
          int b=in.read();
          Trace.out("Ack received: " + b);
          
          if(b==0) return b;
          if(b==-1) return b;
           
          if(b==1 || b==2){
            StringBuffer sb=new StringBuffer();
              int c;
              do {
                    c=in.read();
                sb.append((char)c);
              }
              while(c != '\n');
              if(b==1){ // error
                Trace.out("Error: " + sb.toString());
                commandResult.setException(new ExecException(sb.toString()));
                commandResult.setStatus(false);
              }
              if(b==2){ // fatal error
                Trace.out("Fatal Error: " + sb.toString());
                commandResult.setException(new ExecException(sb.toString()));
                commandResult.setStatus(false);
              }
        }
        Trace.out("Ack return " + b);
        return b;
      }

      /**
       * Polls both buffers once per second with no time limit and returns the first non-empty
       * text. When both have output, the error stream's text is returned.
       */
      private String waitTerminalLaunch(ByteArrayOutputStream os, ByteArrayOutputStream es)
      {
        String output = null;
        long sleepMiliSeconds = 1000;
        while (true)
        {
          // Wait until either stream has output; the error stream is checked first.
          Trace.out("reading output streams");
          output = es.toString();
          if (output != null && output.length()  > 0)
          {
            Trace.out("breaking because error stream was written to: " + output);
            break;
          }

          output = os.toString();
          if (output != null && output.length()  > 0)
          {
              Trace.out("breaking because output stream was written to:" + output);
              break;
          }

          try
          {
            Thread.sleep(sleepMiliSeconds);
          } catch (Exception e) {}
        }

      return output;
    }
  
    /**
     * Expects a nine-character string such as rw-r--r--. Each rwx triple is summed as 4, 2 and 1
     * and appended as one decimal digit, giving 6, then 64, then 644.
     */
    private int getPermissions(String permissions)
    {
      int result = 0;
      int perm   = 0;
      for (int i = 0; i < 3; i++)
      {
        result *= 10;
        perm = 0;
        if (permissions.charAt(i*3+0) == 'r')
          perm += 4;
        if (permissions.charAt(i*3+1) == 'w')
          perm += 2;
        if (permissions.charAt(i*3+2) == 'x')
          perm += 1;
        result += perm;
      }
      return result; 
    }
  
}
