// Stands in for the FTP server the app uploads prescriptions, order documents and request files to (this machine, port 21, user uploaduser).
package stubs;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.ftpserver.ftplet.UserManager;

final class FtpStandIn {

    private FtpStandIn() {
    }

    /** Starts the server on 127.0.0.1:21 and returns its root folder (a new temporary folder); state's "ftpDown" takes it off the network or back. */
    static File start(Map<String, Object> state) throws Exception {
        File root = Files.createTempDirectory("ftp-stand-in").toFile();
        for (String folder : new String[]{"orders", "requests", "uploads"}) new File(root, folder).mkdir();
        PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
        users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
        UserManager userManager = users.createUserManager();
        BaseUser user = new BaseUser();
        user.setName("uploaduser");
        user.setPassword("");
        user.setHomeDirectory(root.getPath());
        user.setAuthorities(List.of(new WritePermission()));
        userManager.save(user);
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        listener.setPort(21);
        FtpServerFactory server = new FtpServerFactory();
        server.setUserManager(userManager);
        server.addListener("default", listener.createListener());
        FtpServer ftp = server.createServer();
        ftp.start();
        state.put("ftpDown", (Consumer<Boolean>) down -> {
            if (down) ftp.suspend(); else ftp.resume();
        });
        return root;
    }
}
