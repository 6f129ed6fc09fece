package mylibsutil.myinterface;

/** Stand-in for the mylibsutil utility library: work handed to UtilLib.handlerDoWork. */
public interface IHandler {
    void doWork();
}
